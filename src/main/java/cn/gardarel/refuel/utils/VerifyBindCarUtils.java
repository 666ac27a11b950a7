/*
 * Runs the bank-card binding screen from a headless fragment and acts on its result. startVerify
 * finds or adds a fragment under a fixed tag and sets the listener on it. It then launches the
 * binding activity from that fragment, so the result comes back to its onActivityResult. A success
 * code notifies the listener, and updateUserStatus then reports bindCardStatus "1" to the server;
 * any other code calls verifyCancel. The user id passes between these steps through a static
 * field.
 */
package cn.gardarel.refuel.utils;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.gardarel.refuel.general.Config;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.http.main.HttpManager;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.UserStatusBindCardBean;
import cn.gardarel.refuel.ui.my.IMyHttpAPI;

import com.alvoria.activity.JK_BindingBankCardsActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 调起绑卡页面，绑卡成功后更新用户绑卡状态
 */

public class VerifyBindCarUtils extends Fragment {

    /**
     * Request code checked in onActivityResult to pick out the binding screen's result.
     */
    public static final int VALUE_INT_VERIFY_CAR_RESULT_CODE = 0x1011;
    public static final String VALUE_STRING_VERIFY_CAR_TAG = "verifyCarTag";

    private OnVerifyResultListener listener;

    /**
     * Static so that the fragment receiving the result reads the id stored by startVerify, even
     * when startVerify ran on a different instance.
     */
    private static String mUserId;

    /**
     * Set on the instance startVerify is called on, and passed to HttpSubscriber in
     * updateUserStatus.
     */
    private FragmentActivity mActivity;

    public void setOnVerifyResultListener(OnVerifyResultListener listener) {
        this.listener = listener;
    }

    public interface OnVerifyResultListener {
        void verifySuccess();

        void verifyCancel();
    }

    /**
     * Returns silently when the activity or the config is null; the activity is stored before the
     * config check.
     */
    public void startVerify(FragmentActivity fragmentActivity, Config config, OnVerifyResultListener listener) {
        if (fragmentActivity == null) {
            return;
        }

        mActivity = fragmentActivity;

        if (config == null) {
            return;
        }

        FragmentManager manager = fragmentActivity.getSupportFragmentManager();

        Fragment fragment = manager.findFragmentByTag(VALUE_STRING_VERIFY_CAR_TAG);
        VerifyBindCarUtils verifyPayCarUtils;
        if (fragment == null) {
            verifyPayCarUtils = new VerifyBindCarUtils();
            manager.beginTransaction().add(verifyPayCarUtils, VALUE_STRING_VERIFY_CAR_TAG).commit();
            // Runs the add at once, so the fragment is attached before startActivityForResult is
            // called on it below.
            manager.executePendingTransactions();
        } else {
            verifyPayCarUtils = (VerifyBindCarUtils) fragment;
        }

        verifyPayCarUtils.setOnVerifyResultListener(listener);
        mUserId = config.getUserId();

        Intent intent = new Intent(fragmentActivity, JK_BindingBankCardsActivity.class);//绑卡
        intent.putExtra("userId", mUserId);  //用户ID
        intent.putExtra("orgNo", config.getRegisterOgrNo());  //机构号
        intent.putExtra("private_key", "YOUR_PRIVATE_KEY");  //商户私钥
        intent.putExtra("public_Key", "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCdxclZeyPrY2HRGLr4/GPC5LytbaqlfMsQgPiC7LEugvl+ByigARmY6OUK2JRoxktc1gvycaVC1r0GlPidw0Ctyz3JCMH4JUAQMm16r1gKCIqo4sR3IdW81E7KI7F9RoLsqiH0ScdLrhB6MozX6OrtlsukFbJLnC5/5zPdN2/SdQIDAQAB");//商户公钥

        // Launched from the fragment rather than the activity, so the result arrives in this
        // class's onActivityResult.
        verifyPayCarUtils.startActivityForResult(intent, VALUE_INT_VERIFY_CAR_RESULT_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VALUE_INT_VERIFY_CAR_RESULT_CODE) {
            if (data == null) {
                return;
            }

            // getInt yields 0 when the extra is absent, which falls through to verifyCancel; only
            // 10000 counts as success.
            int resultString = data.getExtras().getInt("resultCode");
            if (10000 == (resultString)) {
                if (listener != null) {
                    listener.verifySuccess();
                    // The status update is sent only when a listener is set, and only after
                    // verifySuccess returns.
                    updateUserStatus();
                }
            } else {
                if (listener != null) {
                    listener.verifyCancel();
                }
            }
        }
    }

    /**
     * 更新用户绑卡状态
     */
    public void updateUserStatus() {
        UserStatusBindCardBean request = new UserStatusBindCardBean();
        request.userId = mUserId;
        request.bindCardStatus = "1";
        io.reactivex.Flowable<HttpBean<Boolean>> bean = HttpManager.Companion.getRequest(IMyHttpAPI.class).updateUserBindCardStatus(request);
        // The subscribeOn nearest the source decides the thread, so the request runs on
        // Schedulers.io(). Results come back on the main thread and are ignored.
        bean
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Boolean>(mActivity, false) {
                    @Override
                    public void onSuccess(Boolean data) {
                    }

                    @Override
                    public void onFail(int i, String s) {

                    }

                });

    }

}
