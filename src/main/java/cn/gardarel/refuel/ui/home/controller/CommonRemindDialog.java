package cn.gardarel.refuel.ui.home.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.view.BaseDialog;

public class CommonRemindDialog extends BaseDialog {

    private TextView tvRemindTitle, tvRemindMsg;
    private TextView tvCancel, tvSubmit;
    private CommonRemindDialog.Builder mBuilder;

    private CommonRemindDialog(@NonNull Context context, Builder builder) {
        super(context);
        this.mBuilder = builder;
        initData();
    }

    @Override
    protected View getLayoutView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_remind, null);
        tvRemindTitle = inflate.findViewById(R.id.tv_remind_title);
        tvRemindMsg = inflate.findViewById(R.id.tv_remind_msg);
        tvCancel = inflate.findViewById(R.id.tv_cancel);
        tvSubmit = inflate.findViewById(R.id.tv_submit);
        return inflate;
    }

    private void initData() {
        if (mBuilder == null) {
            return;
        }
        tvRemindTitle.setText(mBuilder.remindTitle);
        tvRemindMsg.setText(mBuilder.remindMsg);
        tvCancel.setText(mBuilder.cancelText);
        tvSubmit.setText(mBuilder.submitText);
        if (mBuilder.isCancelBold) {
            tvCancel.getPaint().setFakeBoldText(true);
        }
        if (mBuilder.isSubmitBold) {
            tvSubmit.getPaint().setFakeBoldText(true);
        }
        if (mBuilder.cancelTvColor != 0) {
            tvCancel.setTextColor(mBuilder.cancelTvColor);
        }
        if (mBuilder.submitTvColor != 0) {
            tvSubmit.setTextColor(mBuilder.submitTvColor);
        }
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (mBuilder.onClickListener != null) {
                mBuilder.onClickListener.onCancelClick();
            }
        });

        tvSubmit.setOnClickListener(v -> {
            dismiss();
            if (mBuilder.onClickListener != null) {
                mBuilder.onClickListener.onSubmitClick();
            }
        });
    }

    public interface OnClickListener {
        void onCancelClick();

        void onSubmitClick();
    }


    public static class Builder {

        private Context context;
        private String remindTitle;
        private String remindMsg;
        private String cancelText;
        private String submitText;
        private int cancelTvColor;
        private int submitTvColor;
        private boolean isCancelBold;
        private boolean isSubmitBold;
        private OnClickListener onClickListener;

        public Builder setOnClickListener(OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setRemindTitle(String remindTitle) {
            this.remindTitle = remindTitle;
            return this;
        }

        public Builder setRemindMsg(String remindMsg) {
            this.remindMsg = remindMsg;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setCancelTvColor(int colorRes) {
            this.cancelTvColor = colorRes;
            return this;
        }

        public Builder setSubmitTvColor(int colorRes) {
            this.submitTvColor = colorRes;
            return this;
        }

        public Builder setCancelTvIsBold(boolean isBold) {
            this.isCancelBold = isBold;
            return this;
        }

        public Builder setSubmitTvIsBold(boolean isBold) {
            this.isSubmitBold = isBold;
            return this;
        }

        public CommonRemindDialog build() {
            return new CommonRemindDialog(context, this);
        }
    }
}
