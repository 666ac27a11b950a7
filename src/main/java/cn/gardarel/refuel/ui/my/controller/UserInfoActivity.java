/*
 * Shows the signed-in user's profile and lets the user edit the nickname, gender, birthday and
 * avatar, sending the changes through UserInfoPresenter and receiving results through the
 * IUserInfoView callbacks. initData asks the presenter for the profile, and getUserInfoSuccess
 * keeps the bean whose uid the save button later sends. A tap on the avatar in edit mode checks
 * the camera permission, then a bottom dialog offers the camera or the gallery. The picture comes
 * back through onActivityResult, is recompressed in place and uploaded. The URL the server returns
 * replaces userPicURL, so a save only carries the new avatar once that upload has succeeded.
 * isEdit, kept by setEditMode, decides whether an avatar tap edits the picture or only previews
 * it.
 */
package cn.gardarel.refuel.ui.my.controller;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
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
import cn.gardarel.refuel.model.GetUserInfoBean;
import cn.gardarel.refuel.model.PicResultBean;
import cn.gardarel.refuel.ui.imagepreview.ImgPreviewActivity;
import cn.gardarel.refuel.ui.my.presenter.UserInfoPresenter;
import cn.gardarel.refuel.ui.my.view.IUserInfoView;
import cn.gardarel.refuel.utils.FileUtil.StringUtils;
import cn.gardarel.refuel.utils.RxBus;
import cn.gardarel.refuel.utils.RxBusMessage;
import cn.gardarel.refuel.utils.SoftInputUtils;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.utils.photo.BottomDialog;
import cn.gardarel.refuel.view.TitleView;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class UserInfoActivity extends BaseMVPActivity<IUserInfoView, UserInfoPresenter> implements IUserInfoView, View.OnClickListener {

    /**
     * Arrow icons beside gender and birthday; each opens the same picker as tapping its text
     * field.
     */
    private ImageView down2;
    private ImageView down3;
    private EditText edtNickName;
    private TextView gender;
    private TextView birthDay;
    private TextView editButton;
    private Button modify;
    private TextView cancel;
    private ImageView ivUserPic;
    private List<String> genderList;
    private OptionsPickerView genderPickerView;
    private TimePickerView birthPickerView;
    private GetUserInfoBean mWalkerUserBean;
    public static final int JUMP_TO_SETTING = 0x69;
    /**
     * Local path of the last captured or picked image, kept so onSetImageSuccess can show the file
     * right away instead of fetching it.
     */
    private String headPath = "";
    /**
     * Avatar URL sent by updateUser. It starts as the stored avatar and is replaced only by a
     * successful image upload.
     */
    private String userPicURL;


    private int REQUEST_CODE_ASK_CAMERA = 0x6f;
    /**
     * Computed once when the activity is built. It picks the MediaStore path for camera output on
     * Android 10 and later, and the file path otherwise.
     */
    private boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    /**
     * Where the camera writes its photo, or the URI the gallery returned. onActivityResult reads
     * it because the capture result carries no URI when EXTRA_OUTPUT is set.
     */
    private Uri mCameraUri;
    /**
     * Absolute path of the camera file on the pre-Android-10 path; it stays unset on the
     * MediaStore path.
     */
    private String mCameraImagePath;
    private boolean isEdit;
    /**
     * Receives the delayed retry posted by the alias receiver. A message with what 100 sets the
     * JPush alias again from the stored alias, with TAG as the sequence number.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                JPushInterface.setAlias(getApplicationContext(), TAG, mConfig.getAlias());
            }
        }
    };
    private JPushMessageReceiver jPushMessageReceiver = new JPushMessageReceiver() {
        @Override
        public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
            super.onAliasOperatorResult(context, jPushMessage);
            // 别名设置失败(6002)时延迟一分钟重试
            if (jPushMessage.getErrorCode() == 6002) {
                Message message = Message.obtain();
                message.what = 100;
                mHandler.sendMessageDelayed(message, 1000 * 60);
            }else {
                Log.e("onAliasOperatorResult: ", jPushMessage.getErrorCode()+"");
            }
        }

    };
    /**
     * Sequence number passed to every JPushInterface.setAlias call here. handleMessage reads it
     * only at run time, after all field initializers have run.
     */
    private int TAG = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        initView();
        initData();
        UMCustomEvents();
    }


    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_user_info", "个人信息");
    }

    /**
     * 初始化view
     */
    private void initView() {
        new TitleView(this, "个人信息").showBackButton();

        editButton = findViewById(R.id.user_info_edit);
        editButton.setOnClickListener(this);


        edtNickName = findViewById(R.id.user_nick_name);
        cancel = findViewById(R.id.user_info_cancel);
        down2 = findViewById(R.id.user_info_down2);
        down3 = findViewById(R.id.user_info_down3);
        gender = findViewById(R.id.user_info_gender);
        birthDay = findViewById(R.id.user_info_birthday);
        modify = findViewById(R.id.user_info_modify);
        ivUserPic = findViewById(R.id.user_info_pic);

        modify.setOnClickListener(this);
        down2.setOnClickListener(this);
        down3.setOnClickListener(this);
        cancel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        cancel.getPaint().setAntiAlias(true);//抗锯齿
        cancel.setOnClickListener(this);
        gender.setOnClickListener(this);
        birthDay.setOnClickListener(this);
        ivUserPic.setOnClickListener(this);

    }

    /**
     * Runs after initView, because setEditMode and the picker callbacks write to the views it
     * found. The profile request is asynchronous and answers in getUserInfoSuccess or
     * getUserInfoFailed.
     */
    private void initData() {

        userPicURL = mConfig.getUserAvatar();

        // Start read-only: the nickname box is disabled and the save and cancel controls are
        // hidden.
        setEditMode(false);


        appPresenter.getUserInfo(mConfig.getEnterpriseId(), mConfig.getPhoneNum(), this);

        //性别
        genderList = new ArrayList<>();
        genderList.add("男");
        genderList.add("女");

        //时间的选择范围
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so (1930, 0, 1) is 1 January 1930. The earliest
        // birthday the picker allows runs from this date up to today.
        startDate.set(1930, 0, 1);
        Calendar rightNow = Calendar.getInstance();
        Calendar defaultDate = Calendar.getInstance();
        defaultDate.set(1990, 0, 1);

        /**
         * 性别选择器
         */
        genderPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes genderList, so picking the second row writes "女" into the
                // field, and a save later turns that into "0".
                gender.setText(genderList.get(options1));
            }
        }).setOutSideCancelable(false).setTitleText("请设置您的性别").build();
        genderPickerView.setPicker(genderList);

        /**
         * 时间选择器
         */
        birthPickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The pattern gives zero-padded year-month-day text, which is sent to the server
                // as it stands when the user saves.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                birthDay.setText(sdf.format(date));
            }
        }).isCenterLabel(false)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setOutSideCancelable(false)
                .setRangDate(startDate, rightNow)
                .setDate(defaultDate)
                .setTitleText("请选择您的出生日期")
                .build();
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.user_info_birthday:
            case R.id.user_info_down3:
                SoftInputUtils.hideSoftInput(this);
                birthPickerView.show();
                break;
            case R.id.user_info_cancel:
                // The bean is null until the profile request has answered, so cancelling before
                // then only leaves edit mode.
                if (mWalkerUserBean != null) {
                    setMemberData();
                }
                setEditMode(false);
                break;
            case R.id.user_info_down2:
            case R.id.user_info_gender:
                SoftInputUtils.hideSoftInput(this);
                genderPickerView.show();
                break;

            case R.id.user_info_edit:
                setEditMode(true);
                break;

            // Maps the gender text to the server code: "男" gives "1", "女" gives "0", and anything
            // else, such as an empty field, gives "2". The uid comes from the bean loaded by
            // getUserInfo, and userPicURL holds the newest uploaded avatar, if any.
            case R.id.user_info_modify:
                String strGender;
                if (gender.getText().toString().equals("男")) {
                    strGender = "1";
                } else if (gender.getText().toString().equals("女")) {
                    strGender = "0";
                } else
                    strGender = "2";
                if (mWalkerUserBean != null) {
                    appPresenter.updateUser(this, mWalkerUserBean.getUid(), edtNickName.getText().toString(), birthDay.getText().toString(), strGender, userPicURL);
                }
                break;
            case R.id.user_info_pic:
                // The avatar stays clickable in both modes, so isEdit alone decides between
                // changing the picture and opening the full-screen preview.
                if (isEdit) {
                    turnOnCameraPermissions();
                } else {
                    // Outside edit mode the preview shows the stored avatar, or a fixed default
                    // image when the stored value has no text.
                    if (StringUtils.hasLength(mConfig.getUserAvatar())) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        arrayList.add(mConfig.getUserAvatar());
                        ImgPreviewActivity.startAction(this, arrayList, 0);
                    } else {
                        ArrayList<String> arrayList = new ArrayList<>();
                        arrayList.add("http://image.example/group1/M00/00/07/wKgO6l03-_OAH318AAA6rVX-p_I554.png");
                        ImgPreviewActivity.startAction(this, arrayList, 0);
                    }
                }
                break;
        }
    }


    /**
     * 打开相机权限
     */
    private void turnOnCameraPermissions() {
        // From Android 6 the permission is checked at run time, and a request answers in
        // onRequestPermissionsResult. Older versions have no runtime prompt, so the camera is
        // probed directly and a failure sends the user to the app settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCreamPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
            if (checkCreamPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, REQUEST_CODE_ASK_CAMERA);

            } else {
                headClicked();
            }
        } else {
            if (isHaveCameraPermission()) {
                headClicked();
            } else {
                openAppDetails();
            }
        }
    }

    //获取相机使用权限
    public static boolean isHaveCameraPermission() {
        // Opens the camera, writes back its own parameters and releases it. Any exception along
        // the way counts as having no camera access.
        boolean isHave;
        try {
            Camera camera = Camera.open();
            Camera.Parameters mParameters = camera.getParameters();
            camera.setParameters(mParameters);
            camera.release();
            isHave = true;
        } catch (Exception e) {
            isHave = false;
        }
        return isHave;
    }

    /**
     * 打开应用设置界面
     */
    private void openAppDetails() {
        // Explains why the camera is needed and lets the user open this app's system detail page,
        // found by its package name; the negative button only closes the dialog.
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setTitle("照相机权限不可用")
                .setMessage("不开启照相机权限，将不能使用照相机功能")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, JUMP_TO_SETTING);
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
     * 头像点击 上传图片
     */
    private void headClicked() {
        // Asks for storage write access first, without waiting for the answer, and then offers two
        // choices: index 0 takes a photo and index 1 picks from the gallery.
        setPermission();
        BottomDialog bottomDialog = new BottomDialog(this);
        bottomDialog.setText1("拍照");
        bottomDialog.setText2("从手机相册选取");
        bottomDialog.setOnConfirmListener(new BottomDialog.OnConfirmListener() {
            @Override
            public void onConfirm(int which) {
                if (which == 0) {
                    getImageFromCamera();
                } else if (which == 1) {
                    getImageFromAlbum();
                }
            }
        });
        bottomDialog.show();
    }


    /**
     * 拍照获取图片
     */
    public void getImageFromCamera() {
        // Nothing happens when no installed app handles the capture intent or when no output URI
        // could be made. Request code 128 routes the result to the camera branch of
        // onActivityResult.
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        if (getImageByCamera.resolveActivity(getPackageManager()) != null) {
            File imageFile = null;

            Uri uri = null;

            if (isAndroidQ) {
                uri = createImageUri();
            } else {
                try {
                    imageFile = createImageFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (imageFile != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //通过FileProvider创建一个content类型的Uri
                        uri = FileProvider.getUriForFile(this, "cn.xingke.walker.fileprovider", imageFile);
                    } else {
                        uri = Uri.fromFile(imageFile);
                    }
                    mCameraImagePath = imageFile.getAbsolutePath();
                }
            }

            mCameraUri = uri;
            if (uri != null) {
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // The camera app needs write access to fill the URI and read access to it as well;
                // without these grants a content URI can't be written.
                getImageByCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                getImageByCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(getImageByCamera, 128);
            }
        }
    }


    /**
     * 创建图片地址uri,用于保存拍照后的照片 Android 10以后使用这种方法
     */
    private Uri createImageUri() {
        // Inserting an empty row creates a new image entry and returns its content URI, which the
        // camera then writes into. Shared storage is used when it is mounted, internal media
        // otherwise.
        String status = Environment.getExternalStorageState();
        // 判断是否有SD卡,优先使用SD卡存储,当没有SD卡时使用手机存储
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    /**
     * 创建保存图片的文件
     */
    private File createImageFile() throws IOException {
        // The name follows the pattern yyyyMMdd_HHmmss.jpg, so two shots taken in the same second
        // would share one file name.
        String imageName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
        File tempFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath());
        if (!tempFile.exists()) {
            tempFile.mkdir();
        }
        tempFile = new File(tempFile, imageName);
        // Returns null when the storage holding the file isn't mounted; getImageFromCamera then
        // has no URI and doesn't start the camera.
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(tempFile))) {
            return null;
        }
        return tempFile;
    }


    /**
     * 从相册中获取图片
     */
    public void getImageFromAlbum() {
        Intent getImage = new Intent(Intent.ACTION_PICK);
        getImage.setType("image/*");
        startActivityForResult(getImage, 129);
    }

    /**
     * Both branches turn the image into a local path and pass it to onPhotoCropped, which starts
     * the upload, and then stay in edit mode. On Android 10 and later the MediaStore URI is
     * resolved to a path, while older versions use the file path saved before launching the
     * camera.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 128) {
            if (resultCode == Activity.RESULT_OK) {
                if (isAndroidQ) {
                    onPhotoCropped(new File(getAbsoluteImagePath(mCameraUri)).getPath());
                } else {
                    onPhotoCropped(mCameraImagePath);
                }
                setEditMode(true);
            } else {
                if (isAndroidQ && mCameraUri != null) {
                    getContentResolver().delete(mCameraUri, null, null);
                }
                Toast.makeText(this, "取消", Toast.LENGTH_LONG).show();
            }

        } else if (requestCode == 129) {
            // Cancelling the gallery gives no toast; a null intent is skipped so that getData
            // isn't called on it.
            if (resultCode == Activity.RESULT_OK && data != null) {
                mCameraUri = data.getData();
                onPhotoCropped(new File(getAbsoluteImagePath(mCameraUri)).getPath());
                setEditMode(true);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request is handled here. A grant goes on to the photo source dialog, and
        // a denial or empty result array leads to the settings dialog.
        if (requestCode == REQUEST_CODE_ASK_CAMERA) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    headClicked();
                } else {
                    //用户拒绝了,您无相机权限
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

    private void setMemberData() {
        edtNickName.setText(mWalkerUserBean.getNickName());
        // The stored codes show as the texts that a save turns back into them: "1" 男, "0" 女.
        gender.setText("1".equals(mWalkerUserBean.getGender()) ? "男" : "0".equals(mWalkerUserBean.getGender()) ? "女" : "");
        birthDay.setText(mWalkerUserBean.getBirthday());
    }

    /**
     * 设置编辑状态
     */
    private void setEditMode(boolean isEditMode) {
        // Stores the mode in isEdit and switches the controls together: in edit mode the nickname
        // is enabled, save and cancel appear and the edit button is hidden; outside it the reverse
        // holds.
        isEdit = isEditMode;
        if (isEditMode) {
            edtNickName.setEnabled(true);
            editButton.setVisibility(View.INVISIBLE);
            down2.setVisibility(View.VISIBLE);
            down3.setVisibility(View.VISIBLE);
            gender.setClickable(true);
            birthDay.setClickable(true);
            cancel.setVisibility(View.VISIBLE);
            modify.setVisibility(View.VISIBLE);
            ivUserPic.setClickable(true);
        } else {
            edtNickName.setEnabled(false);
            editButton.setVisibility(View.VISIBLE);
            down2.setVisibility(View.INVISIBLE);
            down3.setVisibility(View.INVISIBLE);
            gender.setClickable(false);
            birthDay.setClickable(false);
            cancel.setVisibility(View.GONE);
            modify.setVisibility(View.GONE);
            ivUserPic.setClickable(true);
        }
    }

    /**
     * Overwrites the image with a smaller JPEG before building the upload file, so the presenter
     * sends the recompressed bytes. The answer arrives in onSetImageSuccess or onSetImageFail.
     */
    public void onPhotoCropped(String path) {
        headPath = path;
        Log.e("onPhotoCropped() ", "headPath+++++" + headPath);
        compress(headPath, 1);
        File file = new File(headPath);
        appPresenter.setImageData(this, mConfig.getUserId(), file);
    }

    /**
     * 压缩图片
     *
     * @param headPath
     * @param i
     */
    public static void compress(String headPath, int i) {
        // Decodes the file at 1/i of its size per side and re-encodes it as JPEG at quality 70
        // over the same path. With i = 1, as onPhotoCropped passes, the resolution stays the same
        // and only the encoding quality changes.
        File file = new File(headPath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;// 不真正解析图片，只返回头部大小信息
        options.inJustDecodeBounds = false;
        options.inSampleSize = i; // 压缩为原图像的1/i
        Bitmap result = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (result == null) {
            return;
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        result.compress(Bitmap.CompressFormat.JPEG, 70, bos);
        try {
            FileOutputStream fo = new FileOutputStream(new File(headPath));
            fo.write(bos.toByteArray());
            fo.flush();
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查并申请存储写入权限（6.0以上需要动态申请）
     */
    private void setPermission() {
        //判断系统版本  如果是6.0以上才需要进行动态加载运行权限
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Returns after the first missing permission, because one request already covers the
            // whole array.
            int REQUEST_CODE_CONTACT = 101;
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            //逐个判断是否还有未通过的权限
            for (String permission : permissions) {
                if (this.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    //没有通过的权限
                    requestPermissions(permissions, REQUEST_CODE_CONTACT);
                    return;
                }
            }
        }
    }

    @Override
    public void upLoadSuccess() {
        ToastUitl.showShort("修改成功！");
        setEditMode(false);
        mConfig.setNickName(edtNickName.getText().toString());
        RxBus.getInstance().post(new RxBusMessage(8));
    }

    @Override
    public void upLoadFailed(String msg) {
        ToastUitl.showShort("修改失败" + msg);
    }

    /**
     * Only the first element's URL is kept. The image shown comes from the local headPath,
     * circle-cropped, with the default header icon used if it fails to load; RxBus message 6 then
     * announces the avatar change.
     */
    @Override
    public void onSetImageSuccess(List<PicResultBean> data) {
        if (data != null) {
            userPicURL = data.get(0).picHttpUrl;
            Glide.with(this).load(headPath).apply(RequestOptions
                    .bitmapTransform(new CircleCrop()).error(R.mipmap.icon_user_header))
                    .into(ivUserPic);

            mConfig.setUserAvatar(userPicURL);
            RxBus.getInstance().post(new RxBusMessage(6));
        }
    }

    @Override
    public void onSetImageFail(String msg) {
    }

    @Override
    public void getUserInfoSuccess(GetUserInfoBean userInfo) {
        mWalkerUserBean = userInfo;
        Glide.with(this).load(mConfig.getUserAvatar()).apply(RequestOptions
                .bitmapTransform(new CircleCrop()).error(R.mipmap.icon_user_header))
                .into(ivUserPic);
        if (mWalkerUserBean != null) {
            setMemberData();
        }
    }

    private void setAlias(String uid) {
        mConfig.setAlias(uid);
        // The alias is stored even when empty, but it is registered with JPush only when it has
        // text.
        if (!uid.isEmpty()) {
            JPushInterface.setAlias(getApplicationContext(), TAG, uid);
        }
    }

    @Override
    public void getUserInfoFailed(String msg) {
        ToastUitl.showShort(msg);

    }

    /**
     * Looks up the file path behind a content URI through the MediaStore DATA column. A null
     * cursor, or any exception while reading the first row, falls back to the URI's own path
     * component, and the cursor is always closed.
     */
    public  String getAbsoluteImagePath(Uri uri) {
        System.out.println(uri);
        String[] proj = {MediaStore.Images.Media.DATA};
        // 有些图片选择器返回的类型不是图片，会导致游标为空
        CursorLoader loader = new CursorLoader(this, uri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        if (cursor != null) {
            String result = null;
            try {
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                result = cursor.getString(column_index);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return uri.getPath();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return uri.getPath();
    }
}
