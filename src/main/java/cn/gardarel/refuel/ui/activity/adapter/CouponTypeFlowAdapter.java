/*
 * A TagAdapter that builds one tag view per PrizeBean. Each call inflates a new view, resets the
 * click icon and count text, and then styles the tag by currency type: item, coupon, virtual coin
 * or word. Coupons also pick a background by foreignType. The odds label is shown for any prize
 * whose rate is not exactly 100.
 */
package cn.gardarel.refuel.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.model.PrizeBean;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 优惠券名单
 */

public class CouponTypeFlowAdapter extends TagAdapter<PrizeBean> {

    private Context mContext;

    public CouponTypeFlowAdapter(Context context, List<PrizeBean> data) {
        // The TagAdapter base holds the list and serves items and counts from it.
        super(data);
        mContext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, PrizeBean s) {
        // Inflated again on every call; no view is reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_flowlayout, parent, false);
        TextView tvOdds = view.findViewById(R.id.tv_odds);
        RelativeLayout rlCoupon = view.findViewById(R.id.rl_coupon);
        TextView tvCouponName = view.findViewById(R.id.tv_coupon_name);
        ImageView ivOnclick = view.findViewById(R.id.iv_onclick);
        TextView tvCouponNumber = view.findViewById(R.id.tv_coupon_number);
        // These resets mean the icon and count appear only where a case below sets them.
        ivOnclick.setVisibility(View.GONE);
        tvCouponNumber.setText("");
        // getDimension returns the size in pixels as a float, and the cast drops the fraction.
        tvCouponName.setMaxWidth((int)mContext.getResources().getDimension(R.dimen.d_110));
        switch (s.getCurrencyType()) {
            case 1://实物
                tvCouponName.setText(s.getPrizeName());
                rlCoupon.setBackgroundResource(R.drawable.shape_prize_real_bg);
                // The count shows only above 1, and the int cast drops any fraction, so 3 shows
                // "x3" and 1 shows nothing.
                if (s.getCurrencyCount() > 1) tvCouponNumber.setText("x" + (int) s.getCurrencyCount());
                break;
            case 2://券
                tvCouponName.setText(s.getPrizeName());
                ivOnclick.setVisibility(View.VISIBLE);
                if (s.getCurrencyCount() > 1) tvCouponNumber.setText("x" + (int) s.getCurrencyCount());
                // A foreignType other than 1 to 3 keeps the inflated background.
                switch (s.getForeignType()){
                    case 1://油品券
                        rlCoupon.setBackgroundResource(R.mipmap.coupon_oil_bg);
                        break;
                    case 2://洗车券
                        rlCoupon.setBackgroundResource(R.mipmap.coupon_wash_bg);
                        break;
                    case 3://非油品券
                        rlCoupon.setBackgroundResource(R.mipmap.coupon_nooil_bg);
                        break;
                }
                break;
            case 3://虚拟币
                // No cast here, unlike the other cases, so the count's own string form is placed
                // directly before the name.
                tvCouponName.setText(s.getCurrencyCount() + s.getPrizeName());
                rlCoupon.setBackgroundResource(R.drawable.shape_virtual_coin_bg);
                break;
            case 4://集字
                rlCoupon.setBackgroundResource(R.drawable.shape_collect_words_bg);
                // Wraps the word in Chinese quotation marks.
                tvCouponName.setText("“"+s.getPrizeName()+"”");
                if (s.getCurrencyCount() > 1) tvCouponNumber.setText("x" + (int) s.getCurrencyCount());
                break;
            default:
                // Unknown types keep the name and background exactly as inflated.
                break;

        }
        // Any rate other than exactly 100, above or below, shows the odds label.
        if(s.getPrizeRate()!=100){
            tvOdds.setVisibility(View.VISIBLE);
        }else {
            tvOdds.setVisibility(View.GONE);
        }
        return view;
    }


}
