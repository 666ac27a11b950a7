/*
 * Uploads identity details together with three images (front, back and face) for the wallet. Text
 * fields go in a map, and each File becomes a named multipart part. Both go to
 * IWalletHttpAPI.imgUpload in one request, and the BaseSubscriber reports success or the error
 * message to IUploadPhoneidView if a view is still attached.
 */
package cn.gardarel.refuel.ui.wallet.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpDataBean;
import cn.gardarel.refuel.ui.wallet.IWalletHttpAPI;
import cn.gardarel.refuel.ui.wallet.view.IUploadPhoneidView;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadPhoneidPresenter extends BaseMVPPresenter<IUploadPhoneidView> {

    /**
     * 上传
     * @param certNo
     * @param custName
     * @param validityPeriod
     * @param frontFile
     * @param backFile
     * @param faceFile
     */
    public void uploadPhoneidData(Context context, String certNo, String custName, String validityPeriod, File frontFile, File backFile, File faceFile) {
        // certNo, custName and validityPeriod travel as plain fields, separate from the file
        // parts, and are passed through unchanged without any checks.
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("certNo", certNo);
        bodyMap.put("custName", custName);
        bodyMap.put("validityPeriod", validityPeriod);
        List<MultipartBody.Part> requestBodyList = new ArrayList<>();
        // 构建要上传的图片
        RequestBody requestFrontFile = RequestBody.create(MediaType.parse("multipart/form-data"), frontFile);
        // The server receives the form field names frontImgFile, backImgFile and faceImgFile, and
        // each part's filename is the local file's name; getName is called on every file, so all
        // three must be non-null.
        MultipartBody.Part frontBodyPart = MultipartBody.Part.createFormData("frontImgFile", frontFile.getName(), requestFrontFile);
        RequestBody requestBackFile = RequestBody.create(MediaType.parse("multipart/form-data"), backFile);
        MultipartBody.Part backBodyPart = MultipartBody.Part.createFormData("backImgFile", backFile.getName(), requestBackFile);
        RequestBody requestFaceFile = RequestBody.create(MediaType.parse("multipart/form-data"), faceFile);
        MultipartBody.Part faceBodyPart = MultipartBody.Part.createFormData("faceImgFile", faceFile.getName(), requestFaceFile);
        // Parts are added in front, back, face order, and one list of parts lets a single call
        // carry all three images.
        requestBodyList.add(frontBodyPart);
        requestBodyList.add(backBodyPart);
        requestBodyList.add(faceBodyPart);
        //发起请求
        Observable<HttpDataBean<String>> observable = getRequest(IWalletHttpAPI.class).imgUpload(bodyMap, requestBodyList);
        toDataSubscriber(observable, new BaseSubscriber<String>(context, true) {

            @Override
            public void onNext(String str) {
                super.onNext(str);
                // Returning early when the view is detached avoids calling into a screen that was
                // closed while the upload ran.
                if (getView() == null) {
                    return;
                }
                getView().imgUploadSuccess();
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() == null) {
                    return;
                }
                getView().imgUploadFail(ex.getMsg());
            }
        });
    }
}
