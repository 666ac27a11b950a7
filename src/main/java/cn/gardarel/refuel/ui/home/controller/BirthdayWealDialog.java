/*
 * Birthday-benefit popup that shows a greeting naming the station and a list of gifts, where some
 * gift rows can be tapped to report a linked target. The constructor sets the animation, centres
 * the window, lets touches outside cancel it and records the screen size. getLayoutView inflates
 * the layout and caches its views. setBirthdayWeal writes into those cached views, so
 * getLayoutView must have run before it is called.
 */
package cn.gardarel.refuel.ui.home.controller;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import cn.gardarel.refuel.ui.home.model.BirthdayWealBean;
import cn.gardarel.refuel.view.BaseDialog;

import java.util.List;

/**
 *  生日福利弹窗
 */
public class BirthdayWealDialog extends BaseDialog {
    private TextView tvCurrStation;
    private BirthdayWealAdapter mAdapter;
    private RecyclerView mRvBirthdayWeal;
    /**
     * Used only to size the gift list as fractions of the screen width and height.
     */
    private Display display;
    private BirthdayWealItemClickListener birthdayWealItemClickListener;

    public BirthdayWealDialog(@NonNull Context context) {
        super(context);

        setAnimationStyle(R.style.main_menu_animStyle);
        setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        // mWindow comes from BaseDialog; wrap-content lets the dialog shrink to fit its layout
        // instead of filling the screen.
        mWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected View getLayoutView() {
        View birthdayWealView = LayoutInflater.from(mContext).inflate(R.layout.dialog_birthday_weal, null);
        tvCurrStation = birthdayWealView.findViewById(R.id.tv_birthday_title);
        mRvBirthdayWeal = birthdayWealView.findViewById(R.id.rv_birthday_weal);
        View btSure = birthdayWealView.findViewById(R.id.btn_sure);
        // The confirm button only closes the dialog and reports nothing to the listener.
        btSure.setOnClickListener(v -> dismiss());

        return birthdayWealView;
    }

    /**
     * The listener is kept in a field that item clicks read when they fire. The greeting is set
     * before the null check, so it still shows when the gift list is null; in that case the list
     * keeps its earlier adapter, or has none.
     */
    public void setBirthdayWeal(BirthdayWealBean birthdayWealBean, BirthdayWealItemClickListener birthdayWealItemClickListener) {
        this.birthdayWealItemClickListener = birthdayWealItemClickListener;
        tvCurrStation.setText("亲爱的会员！"+birthdayWealBean.getStationName()+" 祝您生日快乐！心想事成！现已将以下生日福利发送至您的账户，期待您的光临！");
        List<BirthdayWealBean.ActivityGiftVOListBean> activityGiftVOList = birthdayWealBean.getActivityGiftVOList();
        if(activityGiftVOList == null)return;
        LinearLayout.LayoutParams ll;
        // More than five gifts caps the list height at 45% of the screen so it scrolls. On a
        // 1080x2340 display that gives 702x1053 px. With five or fewer gifts the height wraps its
        // content; the width is always 65% of the screen.
        if(birthdayWealBean.getActivityGiftVOList().size() > 5){
            ll = new LinearLayout.LayoutParams((int) (display.getWidth() * 0.65), (int) (display.getHeight() * 0.45));
        }else {
            ll = new LinearLayout.LayoutParams((int) (display.getWidth() * 0.65), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mRvBirthdayWeal.setLayoutParams(ll);
        mRvBirthdayWeal.setLayoutManager(new LinearLayoutManager(mContext));
        ((SimpleItemAnimator) mRvBirthdayWeal.getItemAnimator()).setSupportsChangeAnimations(false);

        // Every call builds a new adapter, so items from an earlier call are not merged with the
        // new ones.
        mAdapter = new BirthdayWealAdapter();
        mRvBirthdayWeal.setAdapter(mAdapter);

        mAdapter.setNewList(activityGiftVOList);
    }

    public interface BirthdayWealItemClickListener {
        void onItemClick(int foreignType, String foreignKey);
    }

    public class BirthdayWealAdapter extends BaseAdapter<BirthdayWealBean.ActivityGiftVOListBean, BirthdayWealAdapter.ViewHolder> {
        @Override
        public int getLayoutId() {
            return R.layout.item_birithday_weal;
        }

        @Override
        protected void convert(ViewHolder holder, BirthdayWealBean.ActivityGiftVOListBean item, int position) {
            // Pool types 1 and 3 show the count in its own view as "X" plus the count. Types 2, 4
            // and 5 append "+" and the count to the name and hide the count view.
            switch (item.getPoolType()){
                case 1:
                case 3:
                    holder.mTvWelfareName.setText(item.getPoolName());
                    holder.mTvWelfareNum.setVisibility(View.VISIBLE);
                    holder.mTvWelfareNum.setText("X"+item.getSendPoolCount());
                    break;
                case 2:
                case 4:
                case 5:
                    holder.mTvWelfareName.setText(item.getPoolName()+"+"+item.getSendPoolCount());
                    holder.mTvWelfareNum.setVisibility(View.GONE);
                    break;
            }

            // Only pool type 3 shows the arrow, and it is also the only type whose tap reaches the
            // listener.
            if(item.getPoolType() == 3){
                holder.ivArrow.setVisibility(View.VISIBLE);
            }else {
                holder.ivArrow.setVisibility(View.GONE);
            }

            // The click listener is set again on every bind, so a recycled row always acts for the
            // item it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read at click time, so a null listener turns taps into
                    // no-ops.
                    if (item.getPoolType() == 3 && birthdayWealItemClickListener != null) {
                        birthdayWealItemClickListener.onItemClick(item.getForeignType(),item.getForeignKey());
                    }
                }
            });

        }


        @Override
        public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
            return new ViewHolder(v);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvWelfareName;
            private TextView mTvWelfareNum;
            private ImageView ivArrow;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                mTvWelfareName = itemView.findViewById(R.id.tv_welfare_name);
                mTvWelfareNum = itemView.findViewById(R.id.tv_welfare_num);
                ivArrow = itemView.findViewById(R.id.iv_arrow);
            }
        }
    }


}
