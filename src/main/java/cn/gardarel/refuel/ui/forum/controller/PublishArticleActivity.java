/*
 * Runs the screen for writing a forum post with text, up to six images and selected topics, and
 * sends it through PublishArticlePresenter. Topics load on start and again when the placeholder is
 * tapped, and the post body drives a character counter. Publishing checks login, content and
 * topic, then shows a loading dialog and disables the publish button. It either publishes at once
 * or first uploads the images and publishes with the ids returned to onSetImageSuccess. The image
 * grid adapter reports taps through mHandler messages, which open preview, picker or delete
 * dialogs, and picker results come back in onActivityResult.
 */
package cn.gardarel.refuel.ui.forum.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.http.utils.DialogUtils;
import cn.gardarel.refuel.model.PicResultBean;
import cn.gardarel.refuel.model.TopicBean;
import cn.gardarel.refuel.ui.forum.adapter.ImagePickerAdapter;
import cn.gardarel.refuel.ui.forum.adapter.TopicAdapter;
import cn.gardarel.refuel.ui.forum.presenter.PublishArticlePresenter;
import cn.gardarel.refuel.ui.forum.view.IPublishArticleView;
import cn.gardarel.refuel.ui.forum.widget.PublishTopicView;
import cn.gardarel.refuel.ui.home.controller.BlackListActivity;
import cn.gardarel.refuel.ui.imagepicker.ImagePicker;
import cn.gardarel.refuel.ui.imagepicker.bean.ImageItem;
import cn.gardarel.refuel.ui.imagepicker.ui.ImageGridActivity;
import cn.gardarel.refuel.ui.imagepicker.ui.ImagePreviewDelActivity;
import cn.gardarel.refuel.ui.imagepicker.util.ImagePickerUtil;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.utils.VerifyLoginUtils;
import cn.gardarel.refuel.view.ImmersiveView;
import cn.gardarel.refuel.view.PlaceholderView;
import cn.gardarel.refuel.view.SpacesItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.bither.util.FileUtil;

/**
 * 创建发帖页面Activity
 */
public class PublishArticleActivity extends BaseMVPActivity<IPublishArticleView, PublishArticlePresenter> implements IPublishArticleView, View.OnClickListener {

    /**
     * Request codes passed to startActivityForResult; onActivityResult accepts a result only when
     * its result code and the matching request code agree.
     */
    public static final int REQUEST_CODE_SELECT = 100;       //请求值 添加图片
    public static final int REQUEST_CODE_PREVIEW = 101;      //请求值 预览图片

    private ImageView mTopBarLeft = null;      //顶部返回
    private TextView mTVTitle = null;          //title标题
    private TextView mTVOperation = null;          //operation按钮
    private PlaceholderView mPVPlaceholder = null;      //占位布局
    private NestedScrollView mNVSendArticleAllLayout = null;        //发帖内容布局
    private EditText mEtSendArticleContent = null;       //发帖内容
    private RecyclerView mRvSendArticleImage = null;      //添加的图片
    private PublishTopicView mPublishTopicView = null;      //发帖话题
    private TextView mTVSendArticleNum = null;              //发帖字数

    /**
     * Holds the picked images, reports taps back through mHandler and supplies the files to
     * upload.
     */
    private ImagePickerAdapter mImagePickerAdapter = null;        //图片adapter

    /**
     * Cap shared by the adapter, the ImagePicker setup in onCreate and the remaining-slot limit
     * computed when the picker opens.
     */
    private int maxImgCount = 6;             //允许选择图片最大数

    private Dialog mLoadingDialog = null;        //加载动画展示

    /**
     * Set by sendPublishArticle and read later by publishArticle, which may run only after an
     * asynchronous image upload, so they keep the values validated when publish was tapped.
     */
    private String mArticleContent = null;       //发帖内容
    private String mTopicIds = null;              //话题ID

    /**
     * Builds the launch intent; no extras are needed because the screen starts empty.
     */
    public static Intent getInstance(Context context) {
        Intent intent = new Intent(context, PublishArticleActivity.class);
        return intent;
    }

    @Override
    protected PublishArticlePresenter createPresenter() {
        return new PublishArticlePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window to keep the focused input visible instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_publish_article);

        // initView must run before initData, because initData writes to the views and sets the
        // adapter on the RecyclerView that initView looks up.
        initView();
        initData();

        ImagePickerUtil.initImagePicker(maxImgCount);

        // Starts the topic load; onGetTopicSuccess or onGetTopicFail then decides whether the form
        // or the placeholder is shown.
        appPresenter.getTopicData(true);
    }

    public void initView() {
        ImmersiveView immersiveView = findViewById(R.id.v_immersive_view);
        immersiveView.openImmersive(this, 0, false);

        mTopBarLeft = findViewById(R.id.iv_back);
        mTVTitle = findViewById(R.id.tv_title);
        mTVOperation = findViewById(R.id.tv_operation);
        mPVPlaceholder = findViewById(R.id.pv_placeholder);
        mNVSendArticleAllLayout = findViewById(R.id.nv_send_article_all_layout);
        mEtSendArticleContent = findViewById(R.id.et_send_article_content);
        mRvSendArticleImage = findViewById(R.id.rv_send_article_image);
        // Three columns, so six images fill two rows.
        GridLayoutManager linearLayoutManager= new GridLayoutManager(this,3);
        mRvSendArticleImage.addItemDecoration(new SpacesItemDecoration(5));
        mRvSendArticleImage.setLayoutManager(linearLayoutManager);
        mRvSendArticleImage.setHasFixedSize(true);
        mPublishTopicView = findViewById(R.id.v_send_article_topic);
        mPublishTopicView.setCurrentType(TopicAdapter.VALUE_INT_RADIO_CLICK_TYPE);
        mTVSendArticleNum = findViewById(R.id.tv_send_article_num);

        mTVOperation.setOnClickListener(this);
        mTopBarLeft.setOnClickListener(this);
        mPVPlaceholder.setOnClickListener(this);
        mEtSendArticleContent.addTextChangedListener(textWatcher);

    }

    protected void initData() {
        mTVTitle.setText("发图文");
        mTVOperation.setText("发布");

        mImagePickerAdapter = new ImagePickerAdapter(this,maxImgCount,mHandler);
        mRvSendArticleImage.setAdapter(mImagePickerAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:         //顶部返回
                finish();
                break;
            case R.id.pv_placeholder:       //获取数据
                appPresenter.getTopicData(true);
                break;
            case R.id.tv_operation:
                UmTrackUtils.umTrackHaveParameter(this,"index_releaseBtn","发帖按钮");
                // A missing config is treated like a logged-out user; after a successful login the
                // publish continues without a second tap.
                if(mConfig == null || !mConfig.isLogged()){
                    VerifyLoginUtils verifyLoginUtils = new VerifyLoginUtils();
                    verifyLoginUtils.startLogin(this, new VerifyLoginUtils.OnLoginResultListener() {
                        @Override
                        public void loginSuccess() {
                            sendPublishArticle();
                        }

                        @Override
                        public void loginCancel() {
                            Toast.makeText(PublishArticleActivity.this,"取消登录",Toast.LENGTH_LONG).show();
                        }
                    });
                }else{
                    sendPublishArticle();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Content is checked first, then topics, before any UI is locked; after showLoading the button
     * stays disabled until a presenter callback re-enables it.
     */
    private void sendPublishArticle(){
        //参数非空校验
        mArticleContent = mEtSendArticleContent.getText().toString();
        // Content is checked trimmed, so whitespace-only text does not pass this check.
        if(TextUtils.isEmpty(mArticleContent.trim())){
            ToastUitl.show("请输入帖子内容",Toast.LENGTH_LONG);
            return;
        }
        mTopicIds = mPublishTopicView.getSelectAllDataIdString();
        if(TextUtils.isEmpty(mTopicIds)){
            ToastUitl.show("请选择话题",Toast.LENGTH_LONG);
            return;
        }
        if(mImagePickerAdapter == null){
            return;
        }
        // Disabling and dimming the button blocks a second submission while the request is
        // running.
        showLoading();
        mTVOperation.setEnabled(false);
        mTVOperation.setAlpha(0.3f);
        if(mImagePickerAdapter.getImageCount() == 0){
            //    设置图片url为null
            publishArticle(null);
        }else{
            // 上传文件  获取文件片段，  通过回调获取数据
            setImage();
        }
    }

    /**
     * Collects the image files from the adapter through a callback and hands them to the presenter
     * for upload; onSetImageSuccess or onSetImageFail continues the flow.
     */
    private void setImage(){
        if(mImagePickerAdapter == null){
            return;
        }
        mImagePickerAdapter.getFileData(new ImagePickerAdapter.OnGetFileDataListener() {
            @Override
            public void onItemClick(List<File> fileList) {
                if(fileList == null){
                    return;
                }
                appPresenter.setImageData(mConfig.getUserId(),fileList,false);
            }
        });
    }

    /**
     * strPics is the comma-separated id list built in onSetImageSuccess, or null when the post has
     * no images.
     */
    private void publishArticle(String strPics){
        if(mConfig == null){
            return;
        }
        appPresenter.publishArticle(mConfig.getUserId(),mTopicIds,mArticleContent,strPics,false);
    }


    /**
     * Created as a field initializer, so it exists before initData hands it to the adapter; the
     * no-argument Handler binds to the looper of the thread that constructs the activity. Messages
     * carry the grid position in the "position" bundle entry.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1000:      //删除图片
                    // The dialog performs the removal, not this message, so the user can still
                    // cancel.
                    int deletePosition = msg.getData().getInt("position");
                    showDeleteDialog(deletePosition);
                    break;
                case 2000:      //点击图片：已有图片则预览，否则去选择图片
                    // A position with no stored image makes get throw, and the catch opens the
                    // picker instead; a stored image with a null path does nothing.
                    try {
                        int position = msg.getData().getInt("position");
                        if(mImagePickerAdapter.getImages().get(position).path != null){
                            Intent intentPreview = new Intent(PublishArticleActivity.this, ImagePreviewDelActivity.class);
                            // The full list plus the tapped index lets the preview page move
                            // through all images; its result returns with REQUEST_CODE_PREVIEW.
                            intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) mImagePickerAdapter.getImages());
                            intentPreview.putExtra("selected_image_position", position);
                            intentPreview.putExtra("extra_from_items",true);
                            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                        }
                    }catch (Exception e){
                        // The limit is the number of free slots, e.g. a maximum of 6 with 2
                        // already chosen allows 4 more.
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - mImagePickerAdapter.getImageCount());
                        Intent intent1 = new Intent(PublishArticleActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent1,REQUEST_CODE_SELECT);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // Newly picked items are appended to the adapter through addData.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                mImagePickerAdapter.addData(images);
            }
        } else if (resultCode == 1005) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The preview can delete items, so its returned list goes to updateData instead of
                // being appended.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                mImagePickerAdapter.updateData(images);
            }
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts the raw text including whitespace, e.g. 12 characters show "12/1000"; the
            // watcher only displays the count.
            mTVSendArticleNum.setText(s.length() + "/1000");
        }
    };

    @Override
    public void onGetTopicSuccess(List<TopicBean> data) {
        // A null or empty list is handled like a failure, so the form is not shown without topics
        // to choose from.
        if(data != null && data.size() > 0){
            mPublishTopicView.updateView(data);
            mPVPlaceholder.hidePlaceholderView();
            mNVSendArticleAllLayout.setVisibility(View.VISIBLE);
        }else{
            mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data,"话题获取失败");
            mNVSendArticleAllLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetTopicFail(String msg) {
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_network,"网络异常，请重试~");
        mNVSendArticleAllLayout.setVisibility(View.GONE);
        Toast.makeText(this,msg,Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSetImageSuccess(List<PicResultBean> data) {
        // Joins the ids of non-null results with commas, skipping null entries: results with ids
        // 11, null and 12 give "11,12". A null or empty result still publishes, without images.
        if(data != null && data.size() > 0){
            StringBuffer stringBuffer = new StringBuffer();
            PicResultBean picResultBean;
            for(int i = 0;i < data.size();i++){
                picResultBean = data.get(i);
                if(picResultBean != null){
                    if(TextUtils.isEmpty(stringBuffer)){
                        stringBuffer.append(picResultBean.id);
                    }else{
                        stringBuffer.append(",");
                        stringBuffer.append(picResultBean.id);
                    }
                }
            }
            publishArticle(stringBuffer.toString());
        }else{
            publishArticle(null);
        }
    }

    @Override
    public void onSetImageFail(String msg) {
        // The success and failure callbacks re-enable the button and close the dialog opened in
        // sendPublishArticle, so the user can retry.
        mTVOperation.setEnabled(true);
        mTVOperation.setAlpha(1.0f);
        cancelLoading();
        Toast.makeText(this,msg,Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPublishArticleSuccess(long data) {
        mTVOperation.setEnabled(true);
        mTVOperation.setAlpha(1.0f);
        cancelLoading();
        // After a successful post the directory from FileUtil.getPhotoFileDir() is deleted before
        // the screen closes.
        String dirPath = FileUtil.getPhotoFileDir().getAbsolutePath();
        FileUtil.deleteDirectory(dirPath);
        finish();
    }

    @Override
    public void onPublishArticleFail(int status,String msg) {
        mTVOperation.setEnabled(true);
        mTVOperation.setAlpha(1.0f);
        cancelLoading();
        // Status 400102 opens BlackListActivity instead of showing the message.
        if(status == 400102){
            startActivity(BlackListActivity.getInstance(this));
        }else{
            Toast.makeText(this,msg,Toast.LENGTH_LONG).show();
        }
    }

    /**
     * position is captured when the dialog opens, and the item is removed only on confirm; the
     * negative button's null listener just dismisses.
     */
    private void showDeleteDialog(final int position){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("要删除这张照片吗？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mImagePickerAdapter.removeItem(position);
            }
        });
        builder.show();
    }

    /**
     * The dialog is created once and reused by later submissions.
     */
    private void showLoading(){
        if(mLoadingDialog == null){
            mLoadingDialog = DialogUtils.createLoadingDialog(this,"请稍后");
        }
        mLoadingDialog.show();
    }

    /**
     * Returns without action when no dialog was ever created.
     */
    private void cancelLoading(){
        if(mLoadingDialog == null){
            return;
        }
        mLoadingDialog.cancel();
    }
}
