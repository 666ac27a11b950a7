/*
 * Runs a login flow through a headless fragment. startLogin attaches a tagged instance to the
 * given activity, or reuses one that is already there. It stores the listener on that attached
 * instance and launches LoginActivity for a result. When the result comes back to the fragment,
 * onActivityResult reports it as loginSuccess or loginCancel.
 */
package cn.gardarel.refuel.utils

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.gardarel.refuel.ui.my.controller.LoginActivity

/**
 * 登录工具类
 * 回调参数：调用者、回调监听
 */
class VerifyLoginUtils : Fragment() {

    //登录回调
    private var listener: OnLoginResultListener? = null

    fun setOnLoginResultListener(listener: OnLoginResultListener) {
        this.listener = listener
    }

    companion object {
        val VALUE_STRING_LOGIN_TAG = "loginTag"
        val VALUE_INT_LOGIN_RESULT_CODE = 0x1011
    }

    /**
     * 开始登录
     * @param context 调用当前登录类所在activity
     * @param listener 登录回调
     */
    fun startLogin(
        context: FragmentActivity,
        listener: OnLoginResultListener
    ) {

        val manager = context.supportFragmentManager

        val loginf = manager.findFragmentByTag(VALUE_STRING_LOGIN_TAG)

        // Reuses the fragment already registered under the tag, so repeated calls keep one
        // instance and the newest listener replaces the old one.
        val verifyLoginUtils = if(loginf != null) loginf as VerifyLoginUtils else VerifyLoginUtils()
        if (loginf == null) {
            manager.beginTransaction()
                .add(verifyLoginUtils,
                    VALUE_STRING_LOGIN_TAG)
                .commit()
            // Runs the commit at once so the fragment is attached before startActivityForResult,
            // which needs an attached host.
            manager.executePendingTransactions()
        }
        verifyLoginUtils.setOnLoginResultListener(listener)
        val intent = Intent(context, LoginActivity::class.java)
        verifyLoginUtils.startActivityForResult(intent,
            VALUE_INT_LOGIN_RESULT_CODE
        )
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == VALUE_INT_LOGIN_RESULT_CODE) {
            // Any result other than RESULT_OK, such as a back press, counts as a cancel.
            if (resultCode == Activity.RESULT_OK) {
                //成功
                listener?.loginSuccess()
            } else {
                //取消
                listener?.loginCancel()
            }
        }
    }


    /**
     * 登录结果回调
     */
    interface OnLoginResultListener {
        fun loginSuccess()
        fun loginCancel()
    }
}
