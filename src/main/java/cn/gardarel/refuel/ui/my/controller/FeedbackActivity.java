/*
 * Collects a feedback submission (a contact phone number, free text and up to three pictures) and
 * sends it through FeedbackPresenter. A submit click first requires login. sendFeedBack then
 * checks the fields, shows the loading dialog and disables the button before it either posts the
 * text directly or uploads the pictures first. The picture upload answers in onSetImageSuccess,
 * which joins the returned ids and calls feedBack, and every success or failure callback turns the
 * button back on and closes the dialog. The image grid reports taps through mHandler, which opens
 * a delete prompt, a preview or the picker, and their results come back through onActivityResult
 * into the adapter.
 */
package cn.gardarel.refuel.ui.my.controller;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.http.utils.DialogUtils;
import cn.gardarel.refuel.model.PicResultBean;
import cn.gardarel.refuel.ui.forum.adapter.ImagePickerAdapter;
import cn.gardarel.refuel.ui.imagepicker.ImagePicker;
import cn.gardarel.refuel.ui.imagepicker.bean.ImageItem;
import cn.gardarel.refuel.ui.imagepicker.ui.ImageGridActivity;
import cn.gardarel.refuel.ui.imagepicker.ui.ImagePreviewDelActivity;
import cn.gardarel.refuel.ui.imagepicker.util.ImagePickerUtil;
import cn.gardarel.refuel.ui.my.presenter.FeedbackPresenter;
import cn.gardarel.refuel.ui.my.view.IFeedbackView;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.VerifyLoginUtils;
import cn.gardarel.refuel.utils.VerifyUtils;
import cn.gardarel.refuel.view.CommonToast;
import cn.gardarel.refuel.view.ImmersiveView;
import cn.gardarel.refuel.view.SpacesItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.bither.util.FileUtil;

/**
 * @brief 反馈内容页面
 */
public class FeedbackActivity extends BaseMVPActivity<IFeedbackView, FeedbackPresenter> implements IFeedbackView, View.OnClickListener {

    //topbar
    private ImageView mTopBarLeft = null;//图片返回

    private TextView mTVTitle = null;//标题

    /**
     * Holds the contact phone number rather than a title; sendFeedBack checks it as an 11-digit
     * number and passes it as the title argument of setFeedback.
     */
    private EditText mETFeedBackTitle = null;//联系电话

    private EditText mETFeedBackContent = null;//反馈内容

    private TextView mTVFeedBackContentNum = null;//反馈内容字数

    private RecyclerView mRVFeedBackImage = null;//添加图片,选择图片

    private ImagePickerAdapter mImagePickerAdapter = null;//添加图片适配器

    private TextView mTVFeedBackSubmit = null;//提交按钮

    private Dialog mLoadingDialog;//提交进度框

    /**
     * Request codes for the picker and preview screens; onActivityResult accepts each one only
     * together with its own result code.
     */
    public static final int REQUEST_CODE_SELECT = 100;

    public static final int REQUEST_CODE_PREVIEW = 101;

    /**
     * Set in sendFeedBack and read later by feedBack, which may run inside the image-upload
     * callback, so the values must stay untouched between the two.
     */
    private String mFeedBackTitle;//反馈title

    private String mFeedBackContent;//反馈内容

    /**
     * The same cap is given to the adapter, to the picker setup in onCreate and to the free-slot
     * limit set when the picker is opened.
     */
    private int maxImgCount = 3;//允许选择图片最大数

    public static Intent getInstance(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        return intent;
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //适配键盘挡住UI
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentView(R.layout.activity_feedback);

        initView();

        initData();

        // Sets up the shared image picker with the same three-image cap the adapter uses.
        ImagePickerUtil.initImagePicker(maxImgCount);
    }

    /**
     * 初始化布局并设置相关点击监听
     */
    public void initView() {

        ImmersiveView mImmersiveView = findViewById(R.id.v_immersive_view);

        mImmersiveView.openImmersive(this, 0, false);

        mTopBarLeft = (ImageView) findViewById(R.id.iv_back);

        mTVTitle = (TextView) findViewById(R.id.tv_title);

        mETFeedBackTitle = (EditText) findViewById(R.id.et_feed_back_title);

        mETFeedBackContent = (EditText) findViewById(R.id.et_feed_back_content);

        mTVFeedBackContentNum = (TextView) findViewById(R.id.tv_feed_back_content_num);

        mRVFeedBackImage = (RecyclerView) findViewById(R.id.rv_feed_back_image);

        // Three-column grid for the picked pictures, spaced by SpacesItemDecoration.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3);

        mRVFeedBackImage.addItemDecoration(new SpacesItemDecoration(5));

        mRVFeedBackImage.setLayoutManager(linearLayoutManager);

        mRVFeedBackImage.setHasFixedSize(true);

        mTVFeedBackSubmit = (TextView) findViewById(R.id.tv_feed_back_submit);

        // Keeps the character counter in step with the content field.
        mETFeedBackContent.addTextChangedListener(textWatcher);

        //设置返回按钮的点击监听
        mTopBarLeft.setOnClickListener(this);

        //设置提交监听
        mTVFeedBackSubmit.setOnClickListener(this);

    }

    protected void initData() {
        //设置标题
        mTVTitle.setText("反馈内容");

        // The adapter gets mHandler, so taps on its cells come back as message 1000 (delete
        // prompt) or 2000 (preview or add), handled in mHandler below.
        mImagePickerAdapter = new ImagePickerAdapter(this, maxImgCount, mHandler);

        mRVFeedBackImage.setAdapter(mImagePickerAdapter);
    }

    /**
     * 事件监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();

                break;
            case R.id.tv_feed_back_submit:

                // mConfig comes from the base activity; a null config counts as logged out, and
                // after a successful login the same submission goes on in sendFeedBack.
                if (mConfig == null || !mConfig.isLogged()) {
                    //说明未登录,调起登录页面
                    VerifyLoginUtils verifyLoginUtils = new VerifyLoginUtils();
                    verifyLoginUtils.startLogin(FeedbackActivity.this, new VerifyLoginUtils.OnLoginResultListener() {
                        @Override
                        public void loginSuccess() {
                            //接口上传
                            sendFeedBack();
                        }

                        @Override
                        public void loginCancel() {
                            //用户取消登录
                            Toast.makeText(FeedbackActivity.this, "取消登录", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    //说明登录,接口上传
                    sendFeedBack();
                }

                break;
        }
    }

    /**
     * 发送反馈信息
     */
    private void sendFeedBack() {

        // Checks run in order: phone present, exactly 11 characters, then
        // VerifyUtils.isPhoneNumber. Each failure shows a toast and stops before any network call;
        // for example "1380013800" (10 characters) fails the length check.
        mFeedBackTitle = mETFeedBackTitle.getText().toString().trim();
        if (TextUtils.isEmpty(mFeedBackTitle)) {
            CommonToast.getInstance().showToast("请输入联系电话~");
            return;
        }
        //判断手机号长度
        if (mFeedBackTitle.length() != 11) {
            ToastUitl.showShort("请输入正确的手机号");
            return;
        }

        //判断手机号合法性
        if (!VerifyUtils.isPhoneNumber(mFeedBackTitle)) {
            ToastUitl.showShort("请输入正确的手机号");
            return;
        }

        //判断反馈内容是否为空
        mFeedBackContent = mETFeedBackContent.getText().toString().trim();
        // The content is trimmed first, so text made only of whitespace counts as empty.
        if (TextUtils.isEmpty(mFeedBackContent)) {
            CommonToast.getInstance().showToast("请输入反馈内容~");
            return;
        }

        if (mImagePickerAdapter == null) {
            return;
        }

        //点击提交后,点击按钮不可用
        showLoading();
        // The button stays disabled and dimmed to 0.3 until a result callback restores it, which
        // blocks a second submission during the upload.
        mTVFeedBackSubmit.setEnabled(false);
        mTVFeedBackSubmit.setAlpha(0.3f);

        // With no pictures the text is posted at once with null picture ids; otherwise the
        // pictures upload first and the post happens later in onSetImageSuccess.
        if (mImagePickerAdapter.getImageCount() == 0) {//没有添加图片
            feedBack(null);
        } else {//有图片
            setImage();
        }
    }

    /**
     * 上传图片
     */
    private void setImage() {

        if (mImagePickerAdapter == null) {
            return;
        }
        // The adapter hands the picked pictures back as files through a callback; a null list ends
        // the submission here.
        mImagePickerAdapter.getFileData(new ImagePickerAdapter.OnGetFileDataListener() {
            @Override
            public void onItemClick(List<File> fileList) {
                List<File> files = fileList;
                if (files == null) {
                    return;
                }
                // Uploads the files under the logged-in user's id; the presenter answers through
                // onSetImageSuccess or onSetImageFail.
                appPresenter.setImageData(mConfig.getUserId(), files, false);

            }
        });
    }

    /**
     * 反馈内容
     */
    private void feedBack(String strPicIds) {
        if (mConfig == null) {
            return;
        }

        // strPicIds is either null or the comma-separated id list built in onSetImageSuccess; the
        // presenter answers through onSetFeedbackSuccess or onSetFeedbackFailed.
        appPresenter.setFeedback(mConfig.getUserId(), mFeedBackTitle, mFeedBackContent, strPicIds, false);
    }

    /**
     * 处理图片的回显和添加
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 1004 is only taken with REQUEST_CODE_SELECT and appends the picked items.
        // Result code 1005 is only taken with REQUEST_CODE_PREVIEW, and the returned list replaces
        // the adapter's contents through updateData.
        if (resultCode == 1004) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {

                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                mImagePickerAdapter.addData(images);

            }
        } else if (resultCode == 1005) {
            //预览返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                mImagePickerAdapter.updateData(images);
            }
        }
    }

    /**
     * 图片上传结束
     *
     * @param data
     */
    @Override
    public void onSetImageSuccess(List<PicResultBean> data) {

        // Joins the returned ids with commas, skipping null entries, then posts the feedback; for
        // ids 12 and 34 the string is "12,34". A null or empty result posts with null ids.
        if (data != null && data.size() > 0) {

            StringBuffer stringBuffer = new StringBuffer();

            for (int i = 0; i < data.size(); i++) {

                PicResultBean picResultBean = data.get(i);

                if (picResultBean != null) {

                    // A comma goes before every id except the first one appended.
                    if (TextUtils.isEmpty(stringBuffer)) {
                        stringBuffer.append(picResultBean.id);
                    } else {
                        stringBuffer.append(",");
                        stringBuffer.append(picResultBean.id);
                    }
                }
            }

            //上传图片列表
            feedBack(stringBuffer.toString());

        } else {
            feedBack(null);
        }
    }

    @Override
    public void onSetImageFail(String msg) {
        //点击按钮可以点击
        mTVFeedBackSubmit.setEnabled(true);
        // Restores the button and closes the dialog so the user can try again; the presenter's
        // message is shown as it is.
        mTVFeedBackSubmit.setAlpha(1f);
        cancelLoading();
        Toast.makeText(FeedbackActivity.this, msg, Toast.LENGTH_LONG).show();

    }

    /**
     * 设置反馈成功
     */
    @Override
    public void onSetFeedbackSuccess() {
        //点击按钮可以点击
        mTVFeedBackSubmit.setEnabled(true);
        mTVFeedBackSubmit.setAlpha(1f);
        cancelLoading();
        //删除图片缓存文件夹中所有的文件
        String dirPath = FileUtil.getPhotoFileDir().getAbsolutePath();

        // The photo directory is cleared only on this success path; the failure callbacks leave it
        // as it is.
        FileUtil.deleteDirectory(dirPath);
        ToastUitl.show("反馈内容提交成功", Toast.LENGTH_LONG);
        finish();
    }

    /**
     * 设置反馈失败
     */
    @Override
    public void onSetFeedbackFailed(String msg) {

        //点击按钮可以点击
        mTVFeedBackSubmit.setEnabled(true);
        mTVFeedBackSubmit.setAlpha(1f);
        cancelLoading();
        Toast.makeText(FeedbackActivity.this, msg, Toast.LENGTH_LONG).show();

    }

    /**
     * Handles the grid adapter's messages on the thread that created the activity; each message
     * carries the cell index under "position" in its data bundle.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000://删除图片
                    Bundle b = msg.getData();
                    final int position = b.getInt("position");
                    //先展示一个Dialog进行提示
                    showDeleteDialog(position);
                    break;
                case 2000://添加图片
                    Bundle bb = msg.getData();
                    final int viewPosition = bb.getInt("position");

                    try {
                        // A cell whose stored image has a path opens the preview with the full
                        // list and the tapped index. A position past the stored images makes get
                        // throw, and the catch opens the picker instead.
                        if (mImagePickerAdapter.getImages().get(viewPosition).path != null) {
                            Intent intentPreview = new Intent(FeedbackActivity.this, ImagePreviewDelActivity.class);
                            intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) mImagePickerAdapter.getImages());
                            intentPreview.putExtra("selected_image_position", viewPosition);
                            intentPreview.putExtra("extra_from_items", true);
                            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                        }
                    } catch (Exception e) {
                        ImagePicker imagePicker = ImagePicker.getInstance();
                        // Limits the new selection to the free slots; with 1 of 3 pictures chosen,
                        // the picker allows 2 more.
                        imagePicker.setSelectLimit(maxImgCount - mImagePickerAdapter.getImageCount());
                        Intent intent = new Intent(FeedbackActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                    }
                    break;
            }
        }
    };

    /**
     * 删除图片时的提示
     *
     * @param position
     */
    private void showDeleteDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(FeedbackActivity.this);
        builder.setTitle("提示");
        builder.setMessage("要删除这张照片吗？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The item is removed only when the user confirms; the cancel button just closes
                // the dialog.
                mImagePickerAdapter.removeItem(position);
            }
        });
        builder.show();
    }


    /**
     * 输入时字符计算
     */

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the current length against 500, so 42 characters gives "42/500"; the watcher
            // only updates the label and does not shorten the text.
            int caculateLength = s.length();
            //计算当前输入是第几个字符
            mTVFeedBackContentNum.setText(caculateLength + "/500");
        }
    };


    /**
     * 发送信息进度框
     */
    private void showLoading() {

        // The dialog is created once and reused on later submissions.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtils.createLoadingDialog(this, "请稍后");
        }

        mLoadingDialog.show();
    }

    /**
     * 关闭进度条
     */
    private void cancelLoading() {

        // There is nothing to close if showLoading never ran.
        if (mLoadingDialog == null) {
            return;
        }

        mLoadingDialog.cancel();
    }


}
