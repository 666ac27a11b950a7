/*
 * Presenter for the user profile screen, with three independent server calls whose results go to
 * IUserInfoView: saving profile fields, uploading one image file, and loading the user record by
 * enterprise id and phone number. Profile saving uses an Observable with a BaseSubscriber, whose
 * callbacks are onNext and onError. The other two calls use a Flowable with an HttpSubscriber,
 * whose callbacks are onSuccess and onFail. Each callback checks getView() for null before
 * forwarding, so responses that arrive after the view detaches are dropped.
 */
package cn.gardarel.refuel.ui.my.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.GetUserInfoBean;
import cn.gardarel.refuel.model.PicResultBean;
import cn.gardarel.refuel.model.UpLoadUserRequest;
import cn.gardarel.refuel.ui.forum.IForumHttpAPI;
import cn.gardarel.refuel.ui.my.IMyHttpAPI;
import cn.gardarel.refuel.ui.my.view.IUserInfoView;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.Nullable;

public class UserInfoPresenter extends BaseMVPPresenter<IUserInfoView> {

    //更新用户信息
    public void updateUser(Context context, String userId, String nickName, String birthday, String gender, String userPic) {
        UpLoadUserRequest request = new UpLoadUserRequest();
        request.setUserId(userId);
        request.setNickName(nickName);
        request.setBirthday(birthday);
        request.setGender(gender);
        // An empty userPic leaves the avatar field of the request unset. userPic must not be null,
        // because equals is called on it directly.
        if (!userPic.equals("")) {
            request.setUserAvatar(userPic);
        }
        // This is the only call here that returns an Observable. Its failure reaches onError as an
        // ApiException, and the message comes from e.getMsg() rather than from an onFail argument.
        Observable<HttpBean<String>> bean = getRequest(IMyHttpAPI.class).upLoadUser(request);
        toSubscriber(bean, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (getView() != null) {
                    getView().upLoadSuccess();
                }
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                if (getView() != null) {
                    getView().upLoadFailed(e.getMsg());
                }
            }
        });
    }

    //上传图片
    public void setImageData(Context context, String strUserId, File file) {
        // The plain form fields travel in a map beside the file parts. The type field is always
        // the string "1" for this upload.
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("userId", strUserId);
        bodyMap.put("type", "1");
        // The endpoint takes a list of parts, but this method always puts exactly one file in it.
        List<MultipartBody.Part> requestBodyList = new ArrayList<>();
        // The part body is the whole file, with media type multipart/form-data. The file is read
        // when the request body is written, so it must still exist at that point.
        RequestBody requestFile = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                file);
        // The part's form name is "files" and its filename is the file's own name, e.g.
        // "avatar.jpg" for a file at /cache/avatar.jpg.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData(
                        "files",
                        file.getName(),
                        requestFile);
        requestBodyList.add(body);
        // The upload goes through the forum API interface, not IMyHttpAPI, and replies with one
        // PicResultBean list.
        Flowable<HttpBean<List<PicResultBean>>> bean = getRequest(IForumHttpAPI.class).setImageList(bodyMap, requestBodyList);
        toSubscriber(bean, new HttpSubscriber<List<PicResultBean>>(context, true) {
            @Override
            public void onSuccess(List<PicResultBean> data) {
                super.onSuccess(data);
                // Returns early when no view is attached, so the upload result is simply
                // discarded.
                if (getView() == null) return;
                getView().onSetImageSuccess(data);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                if (getView() == null) return;
                getView().onSetImageFail(msg);
            }
        });
    }

    //获取用户个人对象
    public void getUserInfo(String enterpriseId, String phoneNumber, Context context) {
        // The two lookup values are sent as a map keyed "enterpriseId" and "phoneNumber".
        Map<String, Object> param = new HashMap<>();
        param.put("enterpriseId", enterpriseId);
        param.put("phoneNumber", phoneNumber);
        Flowable<HttpBean<GetUserInfoBean>> bean = getRequest(IMyHttpAPI.class).getUserInfo(param);
        toSubscriber(bean, new HttpSubscriber<GetUserInfoBean>(context, true) {
            @Override
            public void onSuccess(@Nullable GetUserInfoBean getUserInfoBean) {
                super.onSuccess(getUserInfoBean);
                if (getView() != null)
                    getView().getUserInfoSuccess(getUserInfoBean);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                if (getView() != null)
                    getView().getUserInfoFailed(msg);
            }
        });
    }
}
