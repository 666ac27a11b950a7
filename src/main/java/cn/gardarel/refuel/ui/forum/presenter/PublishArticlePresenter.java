/*
 * Supports the publish-article screen with three requests: loading the topic list, uploading
 * images and publishing the article text. Every request uses the Context stored by the constructor
 * and an HttpSubscriber whose second argument comes from the caller's loading flag. Results go to
 * IPublishArticleView only while getView() is not null. The upload yields PicResultBean items,
 * while publishArticle takes picture ids as one string. Images are therefore uploaded first and
 * their ids passed in, and the class does not link the two calls itself.
 */
package cn.gardarel.refuel.ui.forum.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.PicResultBean;
import cn.gardarel.refuel.model.TopicBean;
import cn.gardarel.refuel.ui.forum.IForumHttpAPI;
import cn.gardarel.refuel.ui.forum.view.IPublishArticleView;

import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PublishArticlePresenter extends BaseMVPPresenter<IPublishArticleView> {

    private Context mContext;
    public PublishArticlePresenter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 获取所有的话题
     *
     * @param pIsShowLoading 是否显示弹窗
     */
    public void getTopicData(boolean pIsShowLoading) {
        Flowable<HttpBean<List<TopicBean>>> bean;

        bean = getRequest(IForumHttpAPI.class).getTopicData();

        toSubscriber(bean, new HttpSubscriber<List<TopicBean>>(mContext, pIsShowLoading) {
            @Override
            public void onSuccess(List<TopicBean> pStringHttpBean) {
                super.onSuccess(pStringHttpBean);
                if (getView() == null) {
                    return;
                }
                getView().onGetTopicSuccess(pStringHttpBean);
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() == null) {
                    return;
                }
                getView().onGetTopicFail(msg);
            }
        });
    }

    /**
     * @param pStrUserId     用户Id
     * @param pFileList      要上传的图片
     * @param pIsShowLoading 是否显示弹窗
     */
    public void setImageData(String pStrUserId, List<File> pFileList, boolean pIsShowLoading) {
        // These map entries are plain fields sent next to the file parts; type is fixed at "0" for
        // this upload.
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("userId", pStrUserId);
        bodyMap.put("type", "0");
        List<MultipartBody.Part> requestBodyList = new ArrayList<>();
        // pFileList must not be null. An empty list still sends the request, just with no file
        // parts.
        for (int i = 0; i < pFileList.size(); i++) {
            // 创建 RequestBody，用于封装 构建RequestBody
            File file = pFileList.get(i);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            //生成MultipartBody.Part数据(上传文件用的)
            MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), requestFile);
            if (body != null) {
                requestBodyList.add(body);
            }
        }
        Flowable<HttpBean<List<PicResultBean>>> bean = getRequest(IForumHttpAPI.class).
                setImageList(bodyMap, requestBodyList);

        toSubscriber(bean, new HttpSubscriber<List<PicResultBean>>(mContext, pIsShowLoading) {
            @Override
            public void onSuccess(List<PicResultBean> pStringHttpBean) {
                super.onSuccess(pStringHttpBean);
                if (getView() == null) {
                    return;
                }
                getView().onSetImageSuccess(pStringHttpBean);
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() == null) {
                    return;
                }
                getView().onSetImageFail(msg);
            }
        });
    }

    /**
     * 发布帖子
     *
     * @param pStrUserId     用户Id
     * @param pStrThemeIds   主题Id列表
     * @param pStrContent    帖子内容
     * @param pStrPicIds     图片Id
     * @param pIsShowLoading 是否显示弹窗
     */
    public void publishArticle(String pStrUserId, String pStrThemeIds, String pStrContent,
                               String pStrPicIds, boolean pIsShowLoading) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("userId", pStrUserId);
        bodyMap.put("themeIds", pStrThemeIds);
        bodyMap.put("content", pStrContent);
        // picIds is left out entirely when it is null or empty, so a text-only article sends just
        // userId, themeIds and content.
        if (!TextUtils.isEmpty(pStrPicIds)) {
            bodyMap.put("picIds", pStrPicIds);
        }

        Flowable<HttpBean<Long>> bean = getRequest(IForumHttpAPI.class).
                publishArticle(bodyMap);

        toSubscriber(bean, new HttpSubscriber<Long>(mContext, pIsShowLoading) {
            @Override
            public void onSuccess(Long pStringHttpBean) {
                super.onSuccess(pStringHttpBean);
                if (getView() == null) {
                    return;
                }
                getView().onPublishArticleSuccess(pStringHttpBean);
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() == null) {
                    return;
                }
                // Unlike the other failure callbacks, this one passes the status code along with
                // the message, so the view can react to specific codes.
                getView().onPublishArticleFail(status, msg);
            }
        });
    }
}
