/*
 * Shows the privacy policy layout and sends both of its buttons to one click handler, which
 * dismisses the dialog first and then reports the choice. The callback may be set before or after
 * the dialog is shown; with no callback set, the buttons only close the dialog.
 */
package cn.gardarel.refuel.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import cn.gardarel.refuel.R;

/**
 * 隐私政策弹窗：同意 -> onConfirm，不同意 -> onCancel，两者都会关闭弹窗。
 */
public class PrivacyPolicyDialog extends Dialog implements View.OnClickListener {

    public interface OnResultCallback {
        void onConfirm();

        void onCancel();
    }

    private OnResultCallback mCallback;

    public PrivacyPolicyDialog(@NonNull Context context) {
        super(context);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_policy);
        findViewById(R.id.btn_privacy_confirm).setOnClickListener(this);
        findViewById(R.id.btn_privacy_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing comes before the callback, so anything that onConfirm or onCancel opens
        // appears after this dialog is already closed.
        dismiss();
        if (mCallback == null) {
            return;
        }
        if (v.getId() == R.id.btn_privacy_confirm) {
            mCallback.onConfirm();
        } else {
            mCallback.onCancel();
        }
    }
}
