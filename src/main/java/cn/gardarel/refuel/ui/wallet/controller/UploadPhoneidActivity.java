/*
 * Collects three photos for opening a wallet (ID card front, ID card back and a face photo) and
 * hands them, with the fields read from the card, to the presenter for upload. A button click sets
 * `type` to 1, 2 or 3 and passes the camera permission check. Card sides then go to a dialog
 * offering the custom camera or the album, and the face goes straight to the system camera.
 * onActivityResult turns each result into a file, and onPhotoCropped copies it as a JPG into the
 * app's pictures directory. setImageData then stores it by `type` and, for card sides, sends it
 * Base64-encoded to ocrIdcardHttp, whose callbacks fill or fail openWalletBean on the UI thread.
 * An RxBus message of type 48 clears the stored pictures and closes the screen.
 */
package cn.gardarel.refuel.ui.wallet.controller;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;
import androidx.loader.content.CursorLoader;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.http.ocr.HttpApiClient;
import cn.gardarel.refuel.ui.wallet.model.OcrResult;
import cn.gardarel.refuel.ui.wallet.model.OpenWalletBean;
import cn.gardarel.refuel.ui.wallet.presenter.UploadPhoneidPresenter;
import cn.gardarel.refuel.ui.wallet.view.IUploadPhoneidView;
import cn.gardarel.refuel.utils.ClickUtils;
import cn.gardarel.refuel.utils.LogUtils;
import cn.gardarel.refuel.utils.PicUtils;
import cn.gardarel.refuel.utils.RxBus;
import cn.gardarel.refuel.utils.RxBusMessage;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.photo.BottomDialog;
import cn.gardarel.refuel.view.TitleView;

import com.alibaba.cloudapi.sdk.constant.SdkConstant;
import com.alibaba.cloudapi.sdk.model.ApiCallback;
import com.alibaba.cloudapi.sdk.model.ApiRequest;
import com.alibaba.cloudapi.sdk.model.ApiResponse;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gamerole.orcameralib.CameraActivity;
import com.lansatro.common.util.Base64;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * @PackgeName:cn.gardarel.refuel.ui.wallet.controller
 * <p>
 * @Description: 上传身份证照片
 */
public class UploadPhoneidActivity extends BaseMVPActivity<IUploadPhoneidView, UploadPhoneidPresenter>
        implements IUploadPhoneidView, View.OnClickListener {

    /**
     * Preview images, filled by setImageData from the converted JPG file for the matching `type`.
     */
    private ImageView ivCardFront, ivCardBack, ivFace;
    private Button btnCardFront, btnCardBack, btnFace;
    /**
     * Enabled only when all three photo files exist; see judgeBtnIsClickable.
     */
    private Button mBtnOpenWalletNext;
    /**
     * Read again after the capture activity returns, by setImageData and getImageFromCustomCamera,
     * so it must still hold the value set by the last click.
     */
    private int type;//拍照类型 1-身份证正面 2-身份证反面 3-人脸
    //身份证正反面及人脸照片文件
    private File frontFile, backFile, faceFile;
    /**
     * Collects the card fields from both OCR results; its frontSucc and backSucc flags gate the
     * upload in onClick, and the whole bean is passed on after a successful upload.
     */
    private OpenWalletBean openWalletBean;
    /**
     * Route selectors for turnOnCameraPermissions, separate from `type`: FACE opens the system
     * camera, ID_CARD opens the source dialog.
     */
    private static final int PICTURE_TYPE_FACE = 1;
    private static final int PICTURE_TYPE_ID_CARD = 2;

    /**
     * Request code for the app settings screen; onActivityResult has no case for it, so it ends in
     * the cancel toast or the default branch.
     */
    public static final int JUMP_TO_SETTING = 105;

    /**
     * API 29 or later; selects the MediaStore URI route in getImageFromCamera and the
     * content-resolver path lookup in the camera result.
     */
    private boolean isAndroidQ = android.os.Build.VERSION.SDK_INT >= 29;
    /**
     * Matched in onRequestPermissionsResult to continue after the runtime camera prompt.
     */
    private int REQUEST_CODE_ASK_CAMERA = 111;
    /**
     * Set only on the pre-29 camera route and read back in the camera result, because the camera
     * app writes to this file path.
     */
    private String mCameraImagePath;
    /**
     * Written by getImageFromCamera and by the album result; it can stay null when no URI could be
     * created.
     */
    private Uri mCameraUri;

    /**
     * Result code for the custom CameraActivity, whose result carries the saved image path in the
     * "outputFilePath" extra.
     */
    private static final int REQUEST_CODE_ID_CARD = 1001;

    /**
     * Kept so onDestroy can stop the RxBus subscription made in registerRxBusMessageEvent.
     */
    private Disposable mRxBusDisposable = null;

    /**
     * Static launcher with no extras; all state starts fresh in onCreate.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, UploadPhoneidActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById call depends on it.
        setContentView(R.layout.activity_wallet_upload_phoneid);
        initView();
        // Runs after initView, so the views already exist when the bus subscription or later
        // callbacks touch them.
        initData();
        UMCustomEvents();
    }

    /**
     * 友盟自定义事件
     */
    public void UMCustomEvents() {
    }

    private void initView() {
        TitleView titleView = new TitleView(this, "开通钱包");
        titleView.showBackButton();

        // Views are looked up once here; onClick dispatches on these button ids.
        ivCardFront = findViewById(R.id.iv_card_front);
        ivCardBack = findViewById(R.id.iv_card_back);
        ivFace = findViewById(R.id.iv_face);
        btnCardFront = findViewById(R.id.btn_card_front);
        btnCardBack = findViewById(R.id.btn_card_back);
        btnFace = findViewById(R.id.btn_face);
        //监听
        btnCardFront.setOnClickListener(this);
        btnCardBack.setOnClickListener(this);
        btnFace.setOnClickListener(this);

        // The next button starts in whatever state the layout gives it; judgeBtnIsClickable
        // updates it later.
        mBtnOpenWalletNext = findViewById(R.id.btn_open_wallet_next);
        mBtnOpenWalletNext.setOnClickListener(this);
    }

    /**
     * Creates an empty bean, subscribes to the bus, then clears leftover pictures from earlier
     * sessions.
     */
    private void initData() {
        openWalletBean = new OpenWalletBean();
        registerRxBusMessageEvent();
        // Clears the directory that createImageFile writes into, so converted JPGs from a previous
        // visit do not pile up.
        deletePicturesFiles();
    }

    /**
     * 删除存储目录下的照片文件
     */
    private void deletePicturesFiles() {
        // Same directory as createImageFile, so both the converted copies and the pre-29 camera
        // outputs are removed.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        PicUtils.deleteFile(storageDir);
    }

    /**
     * Card and face buttons set `type` and start capture; the next button checks the OCR flags and
     * files in order and stops at the first missing item with a toast.
     */
    @Override
    public void onClick(View v) {
        // Ignores rapid repeat taps so two capture flows are not launched on top of each other.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_card_back://身份证反面
                // `type` is set before the permission check, so it survives the permission prompt
                // and any capture activity round-trip.
                type = 2;
                turnOnCameraPermissions(PICTURE_TYPE_ID_CARD);
                break;
            case R.id.btn_card_front://身份证正面
                type = 1;
                turnOnCameraPermissions(PICTURE_TYPE_ID_CARD);
                break;
            case R.id.btn_face://人脸
                type = 3;
                turnOnCameraPermissions(PICTURE_TYPE_FACE);
                break;
            case R.id.btn_open_wallet_next:
                // frontSucc becomes true only after a successful OCR of the front side and goes
                // back to false on any later failure, so a failed retake blocks the upload again.
                if (!openWalletBean.isFrontSucc()) {
                    ToastUitl.showShort("身份证正面照识别失败，请重新上传");
                    return;
                }
                if (!openWalletBean.isBackSucc()) {
                    ToastUitl.showShort("身份证反面照识别失败，请重新上传");
                    return;
                }
                // The OCR flags alone are not enough, because the files themselves are sent to the
                // presenter.
                if (frontFile == null || backFile == null) {
                    ToastUitl.showShort("请上传完整的身份证照片");
                    return;
                }
                if (faceFile == null) {
                    ToastUitl.showShort("请上传完整的人脸照片");
                    return;
                }

                // Uses the certificate number, name and validity period from the OCR; the outcome
                // returns through imgUploadSuccess or imgUploadFail.
                appPresenter.uploadPhoneidData(this, openWalletBean.getCertNo(), openWalletBean.getCustName(),
                        openWalletBean.getValidityPeriod(), frontFile, backFile, faceFile);
                break;
            default:
                break;
        }
    }

    /**
     * 填充身份证正反面参数
     *
     * @param type     1:正面，其他：反面
     * @param article  识别结果
     */
    private void fillIdCardInfo(int type, OcrResult article) {
        // Type 1 fills the front-side fields; any other value, including 2, is treated as the back
        // side.
        switch (type) {
            case 1:
                openWalletBean.setAddress(article.getAddress());
                openWalletBean.setCertNo(article.getNum());
                openWalletBean.setCustName(article.getName());
                openWalletBean.setUserName(article.getName());
                // Phone and user id come from mConfig rather than the card, so they are filled at
                // the same time as the front.
                openWalletBean.setMobilePhone(mConfig.getPhoneNum());
                openWalletBean.setMobileUserId(mConfig.getUserId());
                // Gender is 1 only when sex equals "男" exactly; null, empty or any other text
                // gives 2.
                if (!TextUtils.isEmpty(article.getSex()) && "男".equals(article.getSex())) {
                    openWalletBean.setGender(1);
                } else {
                    openWalletBean.setGender(2);
                }
                openWalletBean.setFrontSucc(true);
                ToastUitl.showShort("身份证正面信息识别成功");
                break;
            default:
                String signDate = null;
                String validityPeriod = null;
                // An 8-character start date is split as 4-2-2 with dashes, so "12345678" becomes
                // "1234-56-78"; any other length leaves signDate null.
                if (!TextUtils.isEmpty(article.getStart_date()) && article.getStart_date().length() == 8) {
                    signDate = article.getStart_date().substring(0, 4) + "-" +
                            article.getStart_date().substring(4, 6) + "-" +
                            article.getStart_date().substring(6, 8);
                }
                openWalletBean.setSignDate(signDate);
                // An end date of "长期" sets foreverFlag to 1 and the fixed validity "9999-12-30"
                // instead of parsing a date.
                if (!TextUtils.isEmpty(article.getEnd_date()) && "长期".equals(article.getEnd_date())) {
                    openWalletBean.setForeverFlag(1);
                    openWalletBean.setValidityPeriod("9999-12-30");
                } else {
                    // The same 4-2-2 split as the start date; when the length is not 8,
                    // validityPeriod is null but foreverFlag is still 0.
                    if (!TextUtils.isEmpty(article.getEnd_date()) && article.getEnd_date().length() == 8) {
                        validityPeriod = article.getEnd_date().substring(0, 4) + "-" +
                                article.getEnd_date().substring(4, 6) + "-" +
                                article.getEnd_date().substring(6, 8);
                    }
                    openWalletBean.setForeverFlag(0);
                    openWalletBean.setValidityPeriod(validityPeriod);
                }
                // backSucc is set even when either date could not be parsed.
                openWalletBean.setBackSucc(true);
                ToastUitl.showShort("身份证反面信息识别成功");
                break;
        }
        LogUtils.d("OcrResult", article.toString());
        // Button state depends only on the files, so OCR success is checked again in onClick.
        judgeBtnIsClickable();
    }

    /**
     * 识别正反面失败回调
     *
     * @param type
     * @param failReason
     */
    private void fillIdCardFailure(int type, String failReason) {
        // Only types 1 and 2 reset a flag; any other type just shows the message.
        switch (type) {
            case 1:
                openWalletBean.setFrontSucc(false);
                break;
            case 2:
                openWalletBean.setBackSucc(false);
                break;
        }
        ToastUitl.showShort(failReason);
        judgeBtnIsClickable();
    }

    /**
     * 判断下一步按钮是否可以点击
     */
    private void judgeBtnIsClickable() {
        // Checks only that the files exist; the OCR results are checked when the button is
        // pressed.
        if (frontFile == null || backFile == null || faceFile == null) {
            //false置灰按钮
            mBtnOpenWalletNext.setEnabled(false);
        } else {
            //true高亮按钮
            mBtnOpenWalletNext.setEnabled(true);
        }
    }

    @Override
    protected UploadPhoneidPresenter createPresenter() {
        // The base class uses this presenter as appPresenter.
        return new UploadPhoneidPresenter();
    }

    /**
     * On success the bean, now filled by both OCR results, is forwarded to OpenWalletActivity.
     */
    @Override
    public void imgUploadSuccess() {
        //跳转开通钱包主界面
        OpenWalletActivity.openActivity(UploadPhoneidActivity.this, openWalletBean);
    }

    @Override
    public void imgUploadFail(String msg) {
        // An empty or null message falls back to a generic server-error toast.
        if (TextUtils.isEmpty(msg)) {
            ToastUitl.showShort("服务器响应错误，请联系客服");
        } else {
            ToastUitl.showShort(msg);
        }
    }

    /**
     * 显示获取的图片
     */
    private void setImageData(File file) {
        // `type` picks which slot and preview take the new file; an unexpected value stores
        // nothing but still reaches the OCR call below.
        switch (type) {
            case 1:
                frontFile = file;
                ivCardFront.setImageURI(Uri.fromFile(frontFile));
                break;
            case 2:
                backFile = file;
                ivCardBack.setImageURI(Uri.fromFile(backFile));
                break;
            case 3:
                faceFile = file;
                ivFace.setImageURI(Uri.fromFile(faceFile));
                // Only the face branch refreshes the button here; the card sides refresh it from
                // the OCR callbacks.
                judgeBtnIsClickable();
                break;
            default:
        }
        // The face photo is not sent for recognition, so the method ends here for type 3.
        if (type == 3) {//人脸照片不需要后台识别
            return;
        }

        //根据参数type来确定是识别身份证正面1还是背面2
        ocrIdcardHttp(file, type, new OcrResultListener() {
            // Both callbacks move to the UI thread before filling the bean, because the follow-up
            // shows toasts and enables the button.
            @Override
            public void succ(int type, final OcrResult result) {
                UploadPhoneidActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the `type` captured by ocrIdcardHttp for this request, not the
                        // current field, which a later click may have changed.
                        fillIdCardInfo(type, result);
                    }
                });
            }

            @Override
            public void failure(int type, final String failReason) {
                UploadPhoneidActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fillIdCardFailure(type, failReason);
                    }
                });
            }
        });
    }

    /**
     * 动态开启权限
     */
    private void turnOnCameraPermissions(int uploadType) {
        // From API 23 the runtime permission is checked; below that, the camera is probed
        // directly.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            int isAlreadyOpen = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (isAlreadyOpen != PackageManager.PERMISSION_GRANTED) {
                // The method stops here, and uploadType is not carried into the request;
                // onRequestPermissionsResult decides what opens next.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_ASK_CAMERA);
                return;
            }
            // Face goes straight to the system camera; card sides first ask whether to shoot or
            // pick from the album.
            switch (uploadType) {
                case PICTURE_TYPE_FACE:
                    //系统相机拍照
                    getImageFromCamera();
                    break;
                case PICTURE_TYPE_ID_CARD:
                    //选择拍照或相册上传
                    headClicked();
                    break;
                default:
            }
        } else {
            // On older versions the permission is inferred from whether the camera can actually be
            // opened.
            if (isHaveCameraPermission()) {
                switch (uploadType) {
                    case PICTURE_TYPE_FACE:
                        //系统相机拍照
                        getImageFromCamera();
                        break;
                    case PICTURE_TYPE_ID_CARD:
                        //选择拍照或相册上传
                        headClicked();
                        break;
                    default:
                }
            } else {
                // Without a usable camera, the user is offered the app settings screen.
                openAppDetails();
            }
        }
    }

    /**
     * 判断是否有Camera权限
     */
    public static boolean isHaveCameraPermission() {
        // Opens, reconfigures and releases the legacy camera; any exception along the way is read
        // as no permission, so a camera in use elsewhere also gives false.
        boolean isHaveCameraPermission = true;
        try {
            android.hardware.Camera mCamera = android.hardware.Camera.open();
            android.hardware.Camera.Parameters mParameters;
            mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
            mCamera.release();
        } catch (Exception e) {
            isHaveCameraPermission = false;
        }
        return isHaveCameraPermission;
    }

    /**
     * 打开本App设置界面
     */
    private void openAppDetails() {
        // Cancel only dismisses the dialog; the positive button leaves for the system app-details
        // screen.
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setTitle("照相机权限不可用")
                .setMessage("不开启照相机权限，将不能使用照相功能")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // 跳转到应用详情界面
                        Intent intentApp = new Intent();
                        intentApp.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package:" URI points the settings screen at this app's own entry.
                        intentApp.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intentApp, JUMP_TO_SETTING);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        ab.create().show();
    }


    /**
     * 识别回调
     */
    public interface OcrResultListener {
        /**
         * Called off the UI thread from ocrIdcardHttp's callback, with the side that was sent.
         */
        void succ(int type, OcrResult result);

        void failure(int type, String failReason);
    }

    /**
     * 上传照片弹窗
     */
    private void headClicked() {
        // 保存照片功能需要获取存储权限
        setPermission();
        // setPermission only starts the storage prompt and returns at once, so the dialog shows
        // without waiting for the answer.
        BottomDialog bottomDialog = new BottomDialog(this);
        bottomDialog.setText1("拍照上传");
        bottomDialog.setText2("从相册选取上传");
        bottomDialog.setOnConfirmListener(new BottomDialog.OnConfirmListener() {
            @Override
            public void onConfirm(int position) {
                // Position 0 opens the custom camera and 1 opens the album; any other position
                // does nothing.
                if (position == 0) {
                    // 拍照上传
                    getImageFromCustomCamera();
                } else if (position == 1) {
                    // 从相册选取上传
                    getImageFromAlbum();
                }
            }
        });
        bottomDialog.show();
    }

    /**
     * 打开照相机拍照
     */
    public void getImageFromCamera() {
        // Nothing happens when no app can handle the capture intent.
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        Uri portraitUri = null;
        if (getImageByCamera.resolveActivity(getPackageManager()) != null) {
            // From API 29 the output is a MediaStore URI with no file path; the path is looked up
            // later from mCameraUri.
            if (isAndroidQ) {
                // 适配android 10
                portraitUri = createImageUri();
            } else {
                File imageFile = createImageFile();
                if (imageFile != null) {
                    // From API 24 a file URI cannot be handed to another app, so a FileProvider
                    // content URI is used; its authority string must match the provider declared
                    // for the app.
                    if (android.os.Build.VERSION.SDK_INT >= 24) {
                        portraitUri = FileProvider.getUriForFile(this,
                                "cn.gardarel.refuel.fileprovider", imageFile);

                    } else {
                        portraitUri = Uri.fromFile(imageFile);
                    }
                    // Stored so the camera result can find the written file on the pre-29 route.
                    mCameraImagePath = imageFile.getAbsolutePath();
                }
            }
            mCameraUri = portraitUri;
            // If no URI could be made, the camera is not started and no message is shown.
            if (portraitUri != null) {
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, portraitUri);
                // Read and write grants let the camera app write into the provider or MediaStore
                // URI.
                getImageByCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                getImageByCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(getImageByCamera, 128);
            }
        }
    }

    /**
     * Inserts an empty image row into external storage when it is mounted, otherwise into internal
     * storage, and returns the new row's URI, which may be null.
     */
    private Uri createImageUri() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    private File createImageFile() {
        // The name is made from the time down to the second, so two calls within the same second
        // return the same path.
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // mkdir creates only the last level of the path.
        if (!dir.exists()) {
            dir.mkdir();
        }
        File imageFile = new File(dir, fileName);
        // Returns null unless the file's storage is mounted, and callers treat null as no storage
        // space.
        String state = EnvironmentCompat.getStorageState(imageFile);
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return imageFile;
        }
        return null;
    }

    /**
     * 打开相册选取照片
     */
    public void getImageFromAlbum() {
        // Picks any image type; the result arrives as request code 129 with the picked URI in the
        // intent data.
        Intent albumIntent = new Intent(Intent.ACTION_PICK);
        albumIntent.setType("image/*");
        startActivityForResult(albumIntent, 129);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, from any request, shows the cancel toast and stops.
        if (resultCode != RESULT_OK) {
            Toast.makeText(this, "取消", Toast.LENGTH_LONG).show();
            return;
        }
        switch (requestCode) {
            // 拍照
            case 128:
                // On API 29 and later the file path is resolved from the MediaStore URI; earlier
                // versions use the path saved before launch.
                if (isAndroidQ) {
                    onPhotoCropped(new File(getAbsoluteImagePath(mCameraUri)));
                } else {
                    onPhotoCropped(new File(mCameraImagePath));
                }
                break;
            // 相册
            case 129:
                if (data != null) {
                    // The picked URI replaces mCameraUri before its path is resolved.
                    mCameraUri = data.getData();
                    onPhotoCropped(new File(getAbsoluteImagePath(mCameraUri)));
                }
                break;
            case REQUEST_CODE_ID_CARD:
                if (data != null) {
                    // CameraActivity returns the saved image's path rather than a URI.
                    String filePath = data.getStringExtra("outputFilePath");
                    File imgFile = new File(filePath);
                    onPhotoCropped(imgFile);
                }
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request is handled; the storage request from setPermission gets no
        // follow-up here.
        if (requestCode == REQUEST_CODE_ASK_CAMERA) {
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                // On grant the face opens the system camera and card sides the source dialog; a
                // refusal leads to the settings dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (type == 3) {
                        getImageFromCamera();
                    } else {
                        headClicked();
                    }
                } else {
                    openAppDetails();
                }
            } else {
                if (isHaveCameraPermission()) {
                    headClicked();
                } else {
                    openAppDetails();
                }
            }
        }
    }

    /**
     * Converts the source image through PicUtils.convertToJpg into a new file in the pictures
     * directory and passes that copy to setImageData; without storage space it only shows a toast.
     */
    public void onPhotoCropped(File file) {
        Log.e("onPhotoCropped", "原始路径=====" + file.getAbsolutePath());
        File imageFile = createImageFile();
        if (imageFile != null) {
            String filePath = imageFile.getAbsolutePath();
            PicUtils.convertToJpg(file.getAbsolutePath(), filePath);
            Log.e("onPhotoCropped", "JPG转换路径=====" + filePath);
            setImageData(new File(filePath));
        } else {
            ToastUitl.showShort("没有照片存储空间！");
        }
    }

    /**
     * Decodes the file with the given inSampleSize, where 2 halves the width and height and leaves
     * a quarter of the pixels, then overwrites the same file with a JPEG at quality 70.
     */
    public static void compress(File originFile, int inSampleSize) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        opt.inJustDecodeBounds = false;
        opt.inSampleSize = inSampleSize;
        Bitmap resultBitmap = BitmapFactory.decodeFile(originFile.getAbsolutePath(), opt);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        resultBitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);

        try {
            FileOutputStream fos = new FileOutputStream(originFile);
            fos.write(byteArrayOutputStream.toByteArray());
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests write-storage permission with code 101 from API 23 when it is not granted, and
     * returns without waiting for the answer.
     */
    private void setPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            int REQUEST_CODE_CONTACT = 101;
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            //验证是否许可权限
            for (String str : permissions) {
                if (checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                    //申请权限
                    requestPermissions(permissions, REQUEST_CODE_CONTACT);
                    return;
                }
            }
        }
    }

    /**
     * Queries the DATA column synchronously through loadInBackground on the calling thread; any
     * failure while reading the cursor falls back to the URI's own path.
     */
    public String getAbsoluteImagePath(Uri contentUri) {
        System.out.println(contentUri);
        String[] proj = {MediaStore.Images.Media.DATA};

        CursorLoader loader = new CursorLoader(this, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();

        try {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // Reads only the first row, the single image the URI names.
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached only when the cursor read threw; a successful read returns above, even if the
        // column value is null.
        return contentUri.getPath();
    }

    /**
     * 身份证正反面识别
     * @param file
     * @param type    1-正面，2-反面
     * @param listener json
     */
    public static void ocrIdcardHttp(File file, final int type, final OcrResultListener listener) {
        HashMap<String, List<String>> headers = new HashMap<String, List<String>>();
        // The whole file is read into memory and Base64-encoded; a read failure gives an empty
        // image string.
        String imgBase64 = img_base64(file);

        JSONObject configObj = new JSONObject();
        // Type 1 asks the service for the "face" side, and every other value asks for "back".
        if (type == 1) {
            configObj.put("side", "face");
        } else {
            configObj.put("side", "back");
        }
        String config_str = configObj.toString();

        //构造请求包体
        JSONObject requestObj = new JSONObject();
        requestObj.put("image", imgBase64);
        // configObj always holds "side", so the configure entry is always added, as a JSON string
        // nested inside the body.
        if (configObj.size() > 0) {
            requestObj.put("configure", config_str);
        }

        String bodys = requestObj.toString();

        // The body is encoded with the SDK's CloudAPI encoding; the result comes back through the
        // callback, not as a return value.
        HttpApiClient.getInstance().ocrIdcard(bodys.getBytes(SdkConstant.CLOUDAPI_ENCODING), new ApiCallback() {
            @Override
            public void onFailure(ApiRequest request, Exception e) {
                // Network failures map to one fixed message whatever the side.
                listener.failure(type,"请求证件信息识别失败，请检查网络或联系客服");
                e.printStackTrace();
            }

            @Override
            public void onResponse(ApiRequest request, ApiResponse response) {
                try {
                    // Only HTTP 200 is parsed, and the parsed result must also report success
                    // before succ is called.
                    if (response.getCode() == 200) {
                        String result = new String(response.getBody(), SdkConstant.CLOUDAPI_ENCODING);
                        OcrResult article;
                        JSONObject jsonObject = JSON.parseObject(result);
                        article = JSON.toJavaObject(jsonObject, OcrResult.class);
                        if (article != null && article.isSuccess()) {
                            listener.succ(type, article);
                        } else {
                            listener.failure(type,"身份证信息识别失败,请重试！");
                        }
                    } else {
                        // Non-200 replies get a side-specific message; a type other than 1 or 2
                        // sends an empty message.
                        String message="";
                        switch (type){
                            case 1:
                                message="识别错误，请上传清晰完整的身份证正面照！";
                                break;
                            case 2:
                                message="识别错误，请上传清晰完整的身份证反面照！";
                                break;
                        }
                        listener.failure(type, message);
                    }
                } catch (Exception e) {
                    // Decoding or parsing errors, and errors thrown by the listener, all end in
                    // this one failure message.
                    listener.failure(type,"身份证信息识别异常,请重试！");
                    e.printStackTrace();
                }
            }
        });
    }

    /* 图片转换为二进制继续 Base64 字符串外的数据部分*/
    public static String img_base64(String string) {
        // Strings starting with "http" are returned as they are, not encoded; anything else is
        // read as a local file path, and a read failure yields an empty string.
        String base64Str = "";
        if (string.startsWith("http")) {
            base64Str = string;
        } else {
            try {
                //本地文件读取后转字符编码流
                File file = new File(string);
                // The buffer is sized from the file length cast to int, and a single read call
                // fills it.
                byte[] buffer = new byte[(int) file.length()];
                FileInputStream fis = new FileInputStream(file);
                fis.read(buffer);
                fis.close();
                base64Str = Base64.encode(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return base64Str;
    }


    /* 图片转换为二进制继续 Base64 字符串外的数据部分*/
    public static String img_base64(File file) {
        // Same as the path version but without the "http" shortcut; a read failure returns an
        // empty string.
        String base64Str = "";
        try {
            //本地文件读取后转字符编码流
            byte[] buffer = new byte[(int) file.length()];
            FileInputStream fis = new FileInputStream(file);
            fis.read(buffer);
            fis.close();
            base64Str = Base64.encode(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return base64Str;
    }

    /**
     * Fills the bean with fixed sample values but leaves frontSucc and backSucc untouched, so
     * onClick still blocks the upload.
     */
    private void testIdCardInfo() {
        openWalletBean.setAddress("示例省示例市示例区示例路1号");
        openWalletBean.setCertNo("000000000000000000");
        openWalletBean.setCustName("测试用户");
        openWalletBean.setUserName("测试用户");
        openWalletBean.setMobilePhone("10000000000");
        openWalletBean.setMobileUserId("1000000000000000000");
        openWalletBean.setGender(1);

        openWalletBean.setSignDate("2006-03-22");
        openWalletBean.setForeverFlag(0);
        openWalletBean.setValidityPeriod("9999-12-30");
    }

    /**
     * 使用自定义的拍照Activity
     */
    private void getImageFromCustomCamera() {
        // Type 1 asks the camera for the front frame and type 2 for the back; any other type adds
        // no contentType extra.
        Intent i = new Intent(this, CameraActivity.class);
        if (type == 1) {
            i.putExtra("contentType", "IDCardFront");
        } else if (type == 2) {
            i.putExtra("contentType", "IDCardBack");
        }
        startActivityForResult(i, REQUEST_CODE_ID_CARD);
    }

    /**
     * 注册RxBus
     */
    private void registerRxBusMessageEvent() {
        // Events are handled on the main thread, because the handler finishes the activity.
        mRxBusDisposable = RxBus.getInstance()
                .toObservable(RxBusMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxBusMessage>() {
                    @Override
                    public void accept(RxBusMessage rxBusMessage) throws Exception {
                        // Message type 48 deletes the stored pictures before finishing, so no
                        // photos remain after the flow ends.
                        if (rxBusMessage.getMessageType() == 48) {
                            deletePicturesFiles();
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops bus events from reaching an activity that has already been destroyed.
        if (mRxBusDisposable != null) {
            mRxBusDisposable.dispose();
        }
    }
}
