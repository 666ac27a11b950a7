package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 支付接口请求: each requestX posts the caller's signed parameters as a form to one PayApi path at
 * ServerConfig's base URL for the current environment, off the main thread, and hands the reply
 * text (or the error, also a bad base URL) to the observer on the main thread. The tag travels in
 * the observer.
 * The form is CipherUtil's: build*Params adds the common fields around the business map and
 * signParams signs it last (the screens' CipherUtil.sign/encrypt/encryptContent/encryptRequest
 * name signParams, their toQueryString/toParamString/buildContent/joinParams/buildQuery/
 * toSignContent/toJsonString/buildRequestData name buildBaseParams, joinCardPayParams names
 * buildBankPayParams, joinPayParams/buildPayContent/joinUnionPayParams name buildPayParams: the
 * signed form is a Map, not a String). The last column: the names the module's screens call these
 * requests by (their calls are to be pointed at the letter).
 * <table>
 * <tr><th>request</th><th>PayApi</th><th>path</th><th>called by the screens as</th></tr>
 * <tr><td>requestA</td><td>getDynamicCode</td><td>/uppApi/user/getDynamicCode</td><td></td></tr>
 * <tr><td>requestB</td><td>mergeBalancePay</td><td>/uppApi/order/fenzhangPay/mergeBalancePay</td><td>JK_MPayActivity (requestB)</td></tr>
 * <tr><td>requestC</td><td>quickPay</td><td>/uppApi/uppPay/quickPay</td><td>submitQuickPay, requestBankCardPay</td></tr>
 * <tr><td>requestD</td><td>cashier</td><td>/uppApi/uppPay/cashier</td><td>requestUnionPay</td></tr>
 * <tr><td>requestE</td><td>bindBankCardConfrim</td><td>/uppApi/bankBindInfo/bindBankCardConfrim</td><td>requestConfirmBind</td></tr>
 * <tr><td>requestF</td><td>batchPayOrder</td><td>/uppApi/uppPay/batchPayOrder</td><td>cashWithdrawal</td></tr>
 * <tr><td>requestG</td><td>getBankCardList</td><td>uppApi/bankBindInfo/getBankCardList</td><td>requestBankCards, queryBankCards, requestBankCardList, queryBankCardList</td></tr>
 * <tr><td>requestH</td><td>balancePayConfirm</td><td>/uppApi/uppPay/balancePayConfirm</td><td></td></tr>
 * <tr><td>requestI</td><td>addBindBankCard</td><td>/uppApi/bankBindInfo/addBindBankCard</td><td>requestBindBankCard, requestBindCard</td></tr>
 * <tr><td>requestJ</td><td>quickPayAgain</td><td>/uppApi/uppPay/quickPayAgain</td><td></td></tr>
 * <tr><td>requestK</td><td>registerUser</td><td>/uppApi/user/registerUser</td><td>requestRegister</td></tr>
 * <tr><td>requestL</td><td>balancePay</td><td>/uppApi/uppPay/balancePay</td><td>requestPay, requestPayment, requestBalancePay</td></tr>
 * <tr><td>requestM</td><td>updatePwd</td><td>/uppApi/user/updatePwd</td><td>setPayPassword, requestUpdatePayPassword, changeLoginPassword</td></tr>
 * <tr><td>requestN</td><td>sendMsgApi</td><td>/uppApi/user/sendMsgApi</td><td>sendSmsCode, requestSmsCode</td></tr>
 * <tr><td>requestO</td><td>getUserInfo</td><td>/uppApi/user/getUserInfo</td><td>queryUserInfo, requestUserInfo, postRequest (OrgLoadRunnable), JKGetUserInfoAPI</td></tr>
 * <tr><td>requestP</td><td>findPwd</td><td>/uppApi/user/findPwd</td><td>requestResetPwd</td></tr>
 * <tr><td>requestQ</td><td>orderSearch</td><td>/uppApi/uppPay/orderSearch</td><td>JKPayOrderSearchAPI</td></tr>
 * <tr><td>requestR</td><td>mergeWxApp</td><td>/uppApi/order/fenzhangPay/mergeWxApp</td><td>JKPayOrdersAPI</td></tr>
 * <tr><td>requestS</td><td>getAccount</td><td>/uppApi/user/getAccount</td><td>queryBalance, requestBalance, requestUserBalance, queryUserBalance</td></tr>
 * <tr><td>requestT</td><td>delBankCard</td><td>/uppApi/bankBindInfo/delBankCard</td><td>sendRequest (BankCardActionListener)</td></tr>
 * <tr><td>requestU</td><td>getQrCode</td><td>/uppApi/user/getQrCode</td><td>createOrder (pay code), UserLoadThread (collect money)</td></tr>
 * <tr><td>requestV</td><td>bindIdCard</td><td>/uppApi/user/bindIdCard</td><td>JK_RealNameAuthenticationActivity</td></tr>
 * <tr><td>requestW</td><td>getBankList</td><td>uppApi/bankBindInfo/getBankList</td><td>requestBankList</td></tr>
 * </table>
 */
public class HttpClient {

    public static final int TIMEOUT_SECONDS = 30;

    public PayApi payApi;
    public String apiBaseUrl;

    /**
     * The PayApi of the current base URL; made again when ServerConfig points elsewhere.
     */
    public synchronized PayApi api() {
        String baseUrl = ServerConfig.getBaseUrl();
        if (payApi == null || !baseUrl.equals(apiBaseUrl)) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
            payApi = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(PayApi.class);
            apiBaseUrl = baseUrl;
        }
        return payApi;
    }

    public void send(Observable<String> request, Observer<String> callback) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    public void requestA(Context context, Observer<String> callback, Map<String, String> param, int tag) {
        send(Observable.defer(() -> api().getDynamicCode(param)), callback);
    }

    public void requestB(Context context, Observer<String> callback, Map<String, String> param, int tag) {
        send(Observable.defer(() -> api().mergeBalancePay(param)), callback);
    }

    public void requestC(Context context, Observer<String> callback, Map<String, String> param, int tag) {
        send(Observable.defer(() -> api().quickPay(param)), callback);
    }

    public void requestD(Context context, Observer<String> callback, Map<String, String> param, int tag) {
        send(Observable.defer(() -> api().cashier(param)), callback);
    }

    public void requestE(Context context, Observer<String> callback, Map<String, String> param, int tag) {
        send(Observable.defer(() -> api().bindBankCardConfrim(param)), callback);
    }

    public void requestF(Context context, Observer<String> callback, Map<String, String> param, int tag) {
        send(Observable.defer(() -> api().batchPayOrder(param)), callback);
    }

    public void requestG(Context context, Observer<String> callback, Map<String, String> param, int tag) {
        send(Observable.defer(() -> api().getBankCardList(param)), callback);
    }

    public void requestH(Context context, Observer<String> callback, Map<String, String> param, int tag) {
        send(Observable.defer(() -> api().balancePayConfirm(param)), callback);
    }

    public void requestI(Context context, Observer<String> callback, Map<String, String> param, int tag) {
        send(Observable.defer(() -> api().addBindBankCard(param)), callback);
    }

    public void requestJ(Context context, Observer<String> callback, Map<String, String> param, int tag) {
        send(Observable.defer(() -> api().quickPayAgain(param)), callback);
    }

    public void requestK(Context context, Observer<String> callback, Map<String, String> param, int tag) {
        send(Observable.defer(() -> api().registerUser(param)), callback);
    }

    public void requestL(Context context, Observer<String> callback, Map<String, String> param, int tag) {
        send(Observable.defer(() -> api().balancePay(param)), callback);
    }

    public void requestM(Context context, Observer<String> callback, Map<String, String> param, int tag) {
        send(Observable.defer(() -> api().updatePwd(param)), callback);
    }

    public void requestN(Context context, Observer<String> callback, Map<String, String> param, int tag) {
        send(Observable.defer(() -> api().sendMsgApi(param)), callback);
    }

    public void requestO(Context context, Observer<String> callback, Map<String, String> param, int tag) {
        send(Observable.defer(() -> api().getUserInfo(param)), callback);
    }

    public void requestP(Context context, Observer<String> callback, Map<String, String> param, int tag) {
        send(Observable.defer(() -> api().findPwd(param)), callback);
    }

    public void requestQ(Context context, Observer<String> callback, Map<String, String> param, int tag) {
        send(Observable.defer(() -> api().orderSearch(param)), callback);
    }

    public void requestR(Context context, Observer<String> callback, Map<String, String> param, int tag) {
        send(Observable.defer(() -> api().mergeWxApp(param)), callback);
    }

    public void requestS(Context context, Observer<String> callback, Map<String, String> param, int tag) {
        send(Observable.defer(() -> api().getAccount(param)), callback);
    }

    public void requestT(Context context, Observer<String> callback, Map<String, String> param, int tag) {
        send(Observable.defer(() -> api().delBankCard(param)), callback);
    }

    public void requestU(Context context, Observer<String> callback, Map<String, String> param, int tag) {
        send(Observable.defer(() -> api().getQrCode(param)), callback);
    }

    public void requestV(Context context, Observer<String> callback, Map<String, String> param, int tag) {
        send(Observable.defer(() -> api().bindIdCard(param)), callback);
    }

    public void requestW(Context context, Observer<String> callback, Map<String, String> param, int tag) {
        send(Observable.defer(() -> api().getBankList(param)), callback);
    }
}
