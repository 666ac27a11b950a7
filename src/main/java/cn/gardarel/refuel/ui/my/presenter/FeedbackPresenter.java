/*
 * Uploads feedback pictures and submits a feedback entry for IFeedbackView through IForumHttpAPI.
 * Unlike the Observable-based presenters, both requests are Flowables handled by HttpSubscriber.
 * Its onSuccess and onFail(status, msg) callbacks forward the data or message to the view when one
 * is attached. The Context is fixed at construction and used for both requests. The upload yields
 * a list of PicResultBean, while setFeedback takes picture ids as one string.
 */
package cn.gardarel.refuel.ui.my.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.PicResultBean;
import cn.gardarel.refuel.ui.forum.IForumHttpAPI;
import cn.gardarel.refuel.ui.my.view.IFeedbackView;

import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackPresenter
        extends BaseMVPPresenter<IFeedbackView> {
    /**
     * Set once in the constructor and handed to each HttpSubscriber, instead of being passed in
     * with every call.
     */
    private Context mContext;

    public FeedbackPresenter(Context context) {
        mContext = context;
    }

    public void setImageData(String strUserId, List<File> fileList, boolean isShowLoading) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("userId", strUserId);//用户id
        // The picture type is the fixed value "3" for every upload from this presenter.
        bodyMap.put("type", "3");//图片类型
        List<MultipartBody.Part> requestBodyList=new ArrayList<>();
        // Each file becomes its own part under the same form name "files" and keeps its file name;
        // an empty list still sends the request with no parts.
        for (int i = 0; i < fileList.size(); i++) {
            File file = fileList.get(i);
            RequestBody requestFile =
                    RequestBody.create(
                            MediaType.parse("multipart/form-data"),file);
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("files",file.getName(),requestFile);
            if (body != null) {
                requestBodyList.add(body);
            }
        }

        Flowable<HttpBean<List<PicResultBean>>> stationObservable =
                getRequest(IForumHttpAPI.class).setImageList(bodyMap, requestBodyList);
        toSubscriber(stationObservable, new HttpSubscriber<List<PicResultBean>>(mContext, isShowLoading) {
            @Override
            public void onSuccess(List<PicResultBean> data) {

                super.onSuccess(data);

                if (null == getView())return;
                getView().onSetImageSuccess(data);

            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);

                if (null == getView())return;
                getView().onSetImageFail(msg);

            }
        });
    }

    public void setFeedback(String strUserId,String strPhoneNum,String strContent,String strPicIds, boolean isShowLoading) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("userId", strUserId);//用户id
        bodyMap.put("phoneNum", strPhoneNum);//手机号
        bodyMap.put("content", strContent);//反馈内容
        // TextUtils.isEmpty is true for both null and an empty string, so in either case the
        // picIds key is left out rather than sent empty.
        if (!TextUtils.isEmpty(strPicIds))
        bodyMap.put("picIds", strPicIds);//图片id
        Flowable<HttpBean<Object>> stationObservable =
                getRequest(IForumHttpAPI.class).setFeedback(bodyMap);
        toSubscriber(stationObservable, new HttpSubscriber<Object>(mContext, isShowLoading) {
            @Override
            public void onSuccess(Object data) {

                super.onSuccess(data);

                if (null == getView())return;
                getView().onSetFeedbackSuccess();

            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);

                if (null == getView())return;
                getView().onSetFeedbackFailed(msg);

            }
        });
    }
}
