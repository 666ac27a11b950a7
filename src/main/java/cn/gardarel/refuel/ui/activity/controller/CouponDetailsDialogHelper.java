/*
 * Fills and shows a coupon details dialog. The constructor inflates dialog_coupon_details once and
 * caches its views. Each showDetailsDialog call writes one coupon's name, validity time, station
 * name and transfer flag into those views and then shows the dialog. The Dialog is created on the
 * first show and reused afterwards, so one helper keeps a single dialog and content view across
 * calls.
 */
package cn.gardarel.refuel.ui.activity.controller;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.model.BaseCouponBean;

/**
* 功能描述: 优惠券详情dialog帮助类
 */

public class CouponDetailsDialogHelper {

    /**
     * Used both to inflate the layout and to construct the Dialog, so it needs to be a context
     * that can host a window, such as an Activity.
     */
    private Context mContext;
    /**
     * Null until the first showDetailsDialog call, then reused by every later call.
     */
    private Dialog mDetailsDialog;

    private TextView tvCouponName;
    private TextView tvCouponNameLeft;
    private TextView tvFaceValue;
    private TextView tvCondition;
    private TextView tvUse;
    private TextView tvUseStation;
    private TextView tvEffective;
    private TextView tvEffectiveLeft;
    private TextView tvUseType;
    private TextView tvFaceLeft;
    private TextView tvGive;
    private LinearLayout llFace;
    private LinearLayout llCondition;
    private LinearLayout llUseOils;
    private View mContentView;
    private LinearLayout llDiscountSameUse;
    private TextView tvDiscountSameUse;

    public CouponDetailsDialogHelper(Context context){
        this.mContext = context;
       initView();
    }

    private void initView() {
        // Inflated once with no parent and handed to the dialog on every show, so views not
        // written by showDetailsDialog keep whatever earlier calls or the layout left in them.
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_coupon_details,null);
        tvCouponName = mContentView.findViewById(R.id.tv_name_dialog);
        tvCouponNameLeft = mContentView.findViewById(R.id.tv_coupon_name_left);
        tvFaceValue = mContentView.findViewById(R.id.tv_face_value_dialog);
        tvCondition = mContentView.findViewById(R.id.tv_use_condition_dialog);
        tvUse = mContentView.findViewById(R.id.tv_use_oils);
        tvUseStation = mContentView.findViewById(R.id.tv_use_station_dialog);
        tvEffective = mContentView.findViewById(R.id.tv_effective_time_dialog);
        tvEffectiveLeft = mContentView.findViewById(R.id.tv_effective_time_left);
        tvUseType = mContentView.findViewById(R.id.tv_use_type);
        tvGive = mContentView.findViewById(R.id.tv_give_dialog);
        tvFaceLeft = mContentView.findViewById(R.id.tv_face_left);
        llFace = mContentView.findViewById(R.id.ll_face_value);
        llCondition = mContentView.findViewById(R.id.ll_use_condition);
        llUseOils = mContentView.findViewById(R.id.ll_use_oils);
        llDiscountSameUse = mContentView.findViewById(R.id.ll_discount_same_use);
        tvDiscountSameUse = mContentView.findViewById(R.id.tv_discount_same_use);

    }

    public void showDetailsDialog(BaseCouponBean baseCoupon){

        tvCouponName.setText(baseCoupon.couponName());//优惠券名称
        tvEffective.setText(baseCoupon.useTime());
        tvUseStation.setText(baseCoupon.useStationName());
        // The transfer flag is shown as 是 (yes) or 否 (no).
        tvGive.setText(baseCoupon.hasTransfer() ? "是" : "否");

        // Registered again on each show, replacing the previous listener; it only dismisses the
        // shared dialog, which stays available for the next show.
        mContentView.findViewById(R.id.iv_close_dialog).setOnClickListener(v -> {
            if(mDetailsDialog != null) mDetailsDialog.dismiss();
        });

    if (mDetailsDialog == null) {
        mDetailsDialog = new Dialog(mContext);
        Window window = mDetailsDialog.getWindow();
        // A ColorDrawable with color 0 is fully transparent, so only the layout's own background
        // shows; setLayout(-1, -2) means MATCH_PARENT width and WRAP_CONTENT height.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(-1,-2);
    }
            // Called on every show with the same inflated view, not only when the dialog is first
            // created.
            mDetailsDialog.setContentView(mContentView);

            mDetailsDialog.show();
}

}
