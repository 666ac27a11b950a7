/*
 * Shows one station's activities in a dialog anchored to the bottom of the screen. Each row has a
 * type icon, a name with a type prefix, an optional hot badge and optional content text. The
 * constructor builds the views and then applies the window settings; setList fills the title and
 * rows and sizes the window by row count. Tapping a row opens the detail screen for its activity
 * type id. The close button and the close view both dismiss the dialog, and so do back and a touch
 * outside.
 */
package cn.gardarel.refuel.ui.activity.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.model.ActivityModel;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 各加油站活动列表弹窗.
 */

public class ActivityListDialog extends Dialog {
    /**
     * Kept for inflating the layout and resolving the height dimension in setList.
     */
    private Context mContext;
    private TextView tvStationName;
    private ActivityAdapter adapter;

    public ActivityListDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        // initView inflates and sets the content before setting adjusts the window.
        initView();
        setting();
    }

    private void initView() {
        // The layout is inflated with a null parent, so the root's own layout params are not
        // applied; the window's size is set in setList instead.
        View root = LayoutInflater.from(mContext).inflate(R.layout.dialog_activity_list, null);
        tvStationName = root.findViewById(R.id.tv_station_name);
        RecyclerView rvActivityList = root.findViewById(R.id.rv_activity_list);
        rvActivityList.setLayoutManager(new LinearLayoutManager(mContext));
        ((SimpleItemAnimator) rvActivityList.getItemAnimator()).setSupportsChangeAnimations(false);
        rvActivityList.setAdapter(adapter = new ActivityAdapter());
        setContentView(root);
        root.findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.view_close).setOnClickListener(v -> dismiss());
    }

    private void setting() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // A color of 0 is fully transparent, so only the layout's own background is drawn. BOTTOM
        // gravity anchors the dialog to the lower edge of the screen.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Precondition: list must be non-null, because its size is read directly. The adapter is
     * emptied before the window is resized and refilled after it.
     */
    public void setList(List<ActivityModel.MonthActivityModel> list, String stationName) {
        tvStationName.setText(stationName);
        adapter.setNewList(null);
        // Five or more rows cap the height at the w900 dimension, so the list scrolls inside it.
        // Four or fewer rows let the window wrap its content. The width always matches the parent.
        if (list.size() > 4) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) mContext.getResources().getDimension(R.dimen.w900));
        } else {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        adapter.setNewList(list);
    }

    private static class ActivityAdapter extends BaseAdapter<ActivityModel.MonthActivityModel, ActivityAdapter.ViewHolder> {

        @Override
        public int getLayoutId() {
            return R.layout.item_activity_list;
        }

        @Override
        public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
            return new ViewHolder(v);
        }

        @Override
        protected void convert(ViewHolder holder, ActivityModel.MonthActivityModel item, int position) {
            // Each known type id picks an icon and a bracketed label placed before the activity
            // name. Id 11 and any unknown id fall to the default, which shows the generic icon and
            // the "other" label alone, without the name.
            switch (item.getActivitytypeId()) {
                case 1:
                    holder.ivIcon.setImageResource(R.mipmap.icon_draw_lottery);
                    holder.tvActivityName.setText("【抽奖活动】" + item.getActivityName());
                    break;
                case 2:
                    holder.ivIcon.setImageResource(R.mipmap.icon_time_drop);
                    holder.tvActivityName.setText("【限时直降】" + item.getActivityName());
                    break;
                case 3:
                    holder.ivIcon.setImageResource(R.mipmap.icon_refuel_ticket);
                    holder.tvActivityName.setText("【加油赠送】" + item.getActivityName());
                    break;
                case 4:
                    holder.ivIcon.setImageResource(R.mipmap.icon_recharge_ticket);
                    holder.tvActivityName.setText("【充值赠送】" + item.getActivityName());
                    break;
                case 5:
                    holder.ivIcon.setImageResource(R.mipmap.icon_recharge_give);
                    holder.tvActivityName.setText("【充值返现】" + item.getActivityName());
                    break;
                case 6:
                    holder.ivIcon.setImageResource(R.mipmap.icon_integral_deduction);
                    holder.tvActivityName.setText("【积分抵扣】" + item.getActivityName());
                    break;
                case 7:
                    holder.ivIcon.setImageResource(R.mipmap.icon_refuel_give_integral);
                    holder.tvActivityName.setText("【加油积分翻倍】" + item.getActivityName());
                    break;
                case 8:
                    holder.ivIcon.setImageResource(R.mipmap.icon_recharge_give_integral);
                    holder.tvActivityName.setText("【充值积分翻倍】" + item.getActivityName());
                    break;
                case 9:
                    holder.ivIcon.setImageResource(R.mipmap.icon_collect_text_lottert);
                    holder.tvActivityName.setText("【集字活动】" + item.getActivityName());
                    break;
                case 10:
                    holder.ivIcon.setImageResource(R.mipmap.icon_nooil_ticket);
                    holder.tvActivityName.setText("【非油赠送】"+item.getActivityName());
                    break;
                case 12:
                    holder.ivIcon.setImageResource(R.mipmap.icon_firt_recharge_activity);
                    holder.tvActivityName.setText("【首充活动】" + item.getActivityName());
                    break;
                default:
                    holder.ivIcon.setImageResource(R.mipmap.icon_other_aitivity);
                    holder.tvActivityName.setText("【其它】");
                    break;
            }
            // Both branches set visibility explicitly because a recycled holder keeps the state of
            // the row it showed before.
            if (item.isHotActivity()) {
                holder.ivHotActivity.setVisibility(View.VISIBLE);
            } else {
                holder.ivHotActivity.setVisibility(View.GONE);
            }
            // Null or empty content hides the whole details block instead of showing the bare
            // prefix.
            if (TextUtils.isEmpty(item.getContent())) {
                holder.llActivityDetails.setVisibility(View.GONE);
            } else {
                holder.llActivityDetails.setVisibility(View.VISIBLE);
                holder.tvActivityDetails.setText("活动内容：" + item.getContent());
            }
            // throttleFirst lets only the first click in any two-second window through, so a
            // double tap opens one screen.
            RxView.clicks(holder.llContent).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
                // This routing differs from the label switch above. Ids 10, 4 and 3 share the
                // coupon details screen with modes 8, 3 and 2. Ids 7, 8 and 6 share the integral
                // screen with modes 3, 2 and 4. Id 11 and unknown ids do nothing. The coupon and
                // first-recharge screens take the id parsed as an int, so those rows need a
                // numeric activityId; otherwise parseInt throws NumberFormatException.
                switch (item.getActivitytypeId()) {
                    case 1:
                        LotteryDetailsActivity.jump2Me(mContext, item.getActivityId());
                        break;// 抽奖活动
                    case 2:
                        TimeDiscountDetailsActivity.jump2Me(mContext, item.getActivityId());
                        break;// 限时直降
                    case 5:
                        // The recharge-cashback screen opens without being given the activity id.
                        mContext.startActivity(new Intent(mContext, RechargeGiveDetailActivity.class));
                        break;//充值返现
                    case 10:
                        CouponDetailsActivity.jump2Me(mContext, Integer.parseInt(item.getActivityId()), 8);
                        break;  // 非油赠送
                    case 4:
                        CouponDetailsActivity.jump2Me(mContext, Integer.parseInt(item.getActivityId()), 3);
                        break;// 充值赠送
                    case 3:
                        CouponDetailsActivity.jump2Me(mContext, Integer.parseInt(item.getActivityId()), 2);
                        break;// 加油赠送
                    case 7:
                        IntegralDetailsActivity.jump2Me(mContext, item.getActivityId(), 3);
                        break;// 加油积分营销
                    case 8:
                        IntegralDetailsActivity.jump2Me(mContext, item.getActivityId(), 2);
                        break;// 充值积分营销
                    case 6:
                        IntegralDetailsActivity.jump2Me(mContext, item.getActivityId(), 4);
                        break;// 积分抵扣
                    case 12:
                        FirstRechargeActivity.jump2Me(mContext,Integer.parseInt(item.getActivityId()));
                        break;// 首充活动
                    case 9:
                        CollectWordDetailActivity.jump2Me(mContext,item.getActivityId());
                }
            });
        }

        /**
         * Looks up the row's views once per holder, so convert does not search for them on every
         * bind.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvActivityName, tvActivityDetails;
            ImageView ivIcon, ivHotActivity;
            LinearLayout llActivityDetails, llContent;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvActivityName = itemView.findViewById(R.id.tv_activity_name);
                tvActivityDetails = itemView.findViewById(R.id.tv_activity_details);
                ivIcon = itemView.findViewById(R.id.iv_activity_type);
                ivHotActivity = itemView.findViewById(R.id.iv_hot_activity);
                llActivityDetails = itemView.findViewById(R.id.ll_activity_details);
                llContent = itemView.findViewById(R.id.ll_content);
            }
        }
    }

}
