/*
 * Presenter that forwards request calls to an HttpClient, with one method per request kind from
 * requestA to requestW. Each method first checks connectivity; when connected it passes the
 * context, parameters, tag and a per-kind callback object holding this presenter and the tag, then
 * returns. When offline it sends nothing and reports a message meaning please connect to the
 * network first, both to the PayCallback and as a toast. requestL also refuses to send when a
 * proxy is active or the device is rooted.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public class PayPresenter implements HttpCallback{

    /**
     * Receives error text for the view; it is called directly on the offline path, so it must be
     * non-null before any request method runs.
     */
    public PayCallback callback;
    /**
     * Created once in the constructor, so every request from this presenter goes through the same
     * client.
     */
    public HttpClient client;

    public PayPresenter(PayCallback callback) {
        this.callback = callback;
        this.client = new HttpClient();
    }

    /**
     * The tag goes both into the callback object and to the client, so when one presenter sends
     * several requests each response reaches a callback that knows which tag it belongs to.
     */
    public void requestA(Context context,Map<String,String> param,int tag){
        if (NetworkUtil.isNetworkConnected(context)) {
            // Returning here keeps the offline message below from also running after a request was
            // sent.
            this.client.requestA(context,new RequestACallback(this, tag), param, tag);
            return;
        }
        // Offline calls build no callback object; the caller learns of the failure only through
        // showErrMsg and the toast.
        String msg = "请先连接网络";
        callback.showErrMsg(msg);
        ToastUtil.show(context, msg);
    }

    public void requestB(Context context,Map<String,String> param,int tag){
        if (NetworkUtil.isNetworkConnected(context)) {
            this.client.requestB(context,new RequestBCallback(this, tag), param, tag);
            return;
        }
        String msg = "请先连接网络";
        callback.showErrMsg(msg);
        ToastUtil.show(context, msg);
    }

    public void requestC(Context context,Map<String,String> param,int tag){
        if (NetworkUtil.isNetworkConnected(context)) {
            this.client.requestC(context,new RequestCCallback(this, tag), param, tag);
            return;
        }
        String msg = "请先连接网络";
        callback.showErrMsg(msg);
        ToastUtil.show(context, msg);
    }

    /**
     * Same guard as requestA; only the client method and callback class differ, so a change to the
     * offline handling has to be repeated in each method.
     */
    public void requestD(Context context,Map<String ,String> param,int tag){
        if (NetworkUtil.isNetworkConnected(context)) {
            this.client.requestD(context,new RequestDCallback(this, tag), param, tag);
            return;
        }
        String msg = "请先连接网络";
        callback.showErrMsg(msg);
        ToastUtil.show(context, msg);
    }

    public void requestE(Context context,Map<String ,String> param,int tag){
        if (NetworkUtil.isNetworkConnected(context)) {
            this.client.requestE(context,new RequestECallback(this, tag), param, tag);
            return;
        }
        String msg = "请先连接网络";
        callback.showErrMsg(msg);
        ToastUtil.show(context, msg);
    }

    public void requestF(Context context,Map<String ,String> param,int tag){
        if (NetworkUtil.isNetworkConnected(context)) {
            this.client.requestF( context,new RequestFCallback(this, tag), param, tag);
            return;
        }
        String msg = "请先连接网络";
        callback.showErrMsg(msg);
        ToastUtil.show(context, msg);
    }

    public void requestG(Context context,Map<String ,String> param,int tag){
        if (NetworkUtil.isNetworkConnected(context)) {
            this.client.requestG(context,new RequestGCallback(this, tag), param, tag);
            return;
        }
        String msg = "请先连接网络";
        callback.showErrMsg(msg);
        ToastUtil.show(context, msg);
    }

    public void requestH(Context context,Map<String,String> param,int tag){
        if (NetworkUtil.isNetworkConnected(context)) {
            this.client.requestH(context,new RequestHCallback(this, tag),param,tag);
            return;
        }
        String msg = "请先连接网络";
        callback.showErrMsg(msg);
        ToastUtil.show(context, msg);
    }

    public void requestI(Context context,Map<String,String> param,int tag){
        if (NetworkUtil.isNetworkConnected(context)) {
            this.client.requestI(context,new RequestICallback(this, tag),param,tag);
            return;
        }
        String msg = "请先连接网络";
        callback.showErrMsg(msg);
        ToastUtil.show(context, msg);
    }

    public void requestJ(Context context,Map<String,String> param,int tag){
        if (NetworkUtil.isNetworkConnected(context)) {
            this.client.requestJ(context,new RequestJCallback(this, tag),param,tag);
            return;
        }
        String msg = "请先连接网络";
        callback.showErrMsg(msg);
        ToastUtil.show(context, msg);
    }

    public void requestK(Context context,Map<String,String> param,int tag){
        if (NetworkUtil.isNetworkConnected(context)) {
            this.client.requestK(context,new RequestKCallback(this, tag),param,tag);
            return;
        }
        String msg = "请先连接网络";
        callback.showErrMsg(msg);
        ToastUtil.show(context, msg);
    }

    /**
     * Unlike the other methods, this one also blocks sending when a proxy is active or the device
     * is rooted, checked in that order and only after the network check passes.
     */
    public void requestL(Context context,Map<String,String> param,int tag){
        if (NetworkUtil.isNetworkConnected(context)) {
            // A proxy stops the call here, so the root check never runs and the user sees only the
            // message meaning a proxy network cannot be used.
            if (NetworkUtil.isProxyEnabled(context)) {
                String msg = "不能使用代理网络";
                callback.showErrMsg(msg);
                ToastUtil.show(context, msg);
                return;
            }
            // The message states the phone is rooted; as in the proxy case it goes to both
            // showErrMsg and a toast, and nothing is sent.
            if (NetworkUtil.isDeviceRooted()) {
                String msg = "手机已经root";
                callback.showErrMsg(msg);
                ToastUtil.show(context, msg);
                return;
            }
            // Reached only when the device is connected, not using a proxy and not rooted.
            this.client.requestL(context,new RequestLCallback(this, tag),param,tag);
            return;
        }
        // When offline, neither proxy nor root is checked; only the connect-first message is
        // shown.
        String msg = "请先连接网络";
        callback.showErrMsg(msg);
        ToastUtil.show(context, msg);
    }

    public void requestM(Context context,Map<String,String> param,int tag){
        if (NetworkUtil.isNetworkConnected(context)) {
            this.client.requestM(context,new RequestMCallback(this, tag),param,tag);
            return;
        }
        String msg = "请先连接网络";
        callback.showErrMsg(msg);
        ToastUtil.show(context, msg);
    }

    public void requestN(Context context,Map<String,String> param,int tag){
        if (NetworkUtil.isNetworkConnected(context)) {
            this.client.requestN(context,new RequestNCallback(this, tag),param,tag);
            return;
        }
        String msg = "请先连接网络";
        callback.showErrMsg(msg);
        ToastUtil.show(context, msg);
    }

    public void requestO(Context context,Map<String,String> param,int tag){
        if (NetworkUtil.isNetworkConnected(context)) {
            this.client.requestO(context,new RequestOCallback(this, tag),param,tag);
            return;
        }
        String msg = "请先连接网络";
        callback.showErrMsg(msg);
        ToastUtil.show(context, msg);
    }

    public void requestP(Context context,Map<String ,String> param,int tag){
        if (NetworkUtil.isNetworkConnected(context)) {
            this.client.requestP(context,new RequestPCallback(this, tag), param, tag);
            return;
        }
        String msg = "请先连接网络";
        callback.showErrMsg(msg);
        ToastUtil.show(context, msg);
    }

    public void requestQ(Context context,Map<String,String> param, int tag){
        if (NetworkUtil.isNetworkConnected(context)) {
            this.client.requestQ(context,new RequestQCallback(this, tag),param,tag);
            return;
        }
        String msg = "请先连接网络";
        callback.showErrMsg(msg);
        ToastUtil.show(context, msg);
    }

    public void requestR(Context context,Map<String,String> param,int tag){
        if (NetworkUtil.isNetworkConnected(context)) {
            this.client.requestR(context,new RequestRCallback(this, tag), param, tag);
            return;
        }
        String msg = "请先连接网络";
        callback.showErrMsg(msg);
        ToastUtil.show(context, msg);
    }

    public void requestS(Context context,Map<String ,String> param,int tag){
        if (NetworkUtil.isNetworkConnected(context)) {
            this.client.requestS(context,new RequestSCallback(this, tag), param, tag);
            return;
        }
        String msg = "请先连接网络";
        callback.showErrMsg(msg);
        ToastUtil.show(context, msg);
    }

    public void requestT(Context context,Map<String ,String> param,int tag){
        if (NetworkUtil.isNetworkConnected(context)) {
            this.client.requestT(context,new RequestTCallback(this, tag), param, tag);
            return;
        }
        String msg = "请先连接网络";
        callback.showErrMsg(msg);
        ToastUtil.show(context, msg);
    }

    public void requestU(Context context,Map<String ,String> param,int tag){
        if (NetworkUtil.isNetworkConnected(context)) {
            this.client.requestU(context,new RequestUCallback(this, tag), param, tag);
            return;
        }
        String msg = "请先连接网络";
        callback.showErrMsg(msg);
        ToastUtil.show(context, msg);
    }

    /**
     * The parameters are named differently here but play the same roles: requestCode is the tag
     * passed to both the callback and the client.
     */
    public void requestV(Context context, Map<String ,String> params, int requestCode) {
        if (NetworkUtil.isNetworkConnected(context)) {
            this.client.requestV(context, new RequestVCallback(this, requestCode), params, requestCode);
            return;
        }
        String msg = "请先连接网络";
        callback.showErrMsg(msg);
        ToastUtil.show(context, msg);
    }

    /**
     * Follows the same pattern as the others: the client call and its RequestWCallback are the
     * only parts specific to this kind.
     */
    public void requestW(Context context,Map<String,String> param,int tag){
        if (NetworkUtil.isNetworkConnected(context)) {
            this.client.requestW(context,new RequestWCallback(this, tag),param,tag);
            return;
        }
        String msg = "请先连接网络";
        callback.showErrMsg(msg);
        ToastUtil.show(context, msg);
    }
}
