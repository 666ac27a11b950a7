/*
 * Binds each limited-time discount activity item to one row: station names, activity date,
 * activity name and member grades go straight into text views, and the oil line is built as one
 * styled string whose per-litre amount is enlarged, red and bold. getLayoutId and getHolder supply
 * the row layout and its holder to BaseAdapter, and convert fills that holder for one item.
 */
package cn.gardarel.refuel.ui.home.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.model.ActivityDetialsBean;
import cn.gardarel.refuel.model.DiscountActivityBean;

public class LimitDiscountAdapter extends BaseAdapter<DiscountActivityBean, LimitDiscountAdapter.ViewHolder> {
    @Override
    protected void convert(ViewHolder holder, DiscountActivityBean item, int position) {
        holder.mTvAttendStations.setText(item.getStationNames());
        holder.mTvActivityData.setText(item.getActivityData());
        // The view named for member day shows the activity name, and the level view below shows
        // the grade names.
        holder.mTvMemberDay.setText(item.getActivityName());
        holder.mTvMemberLevel.setText(item.getGradeNames());
        String oilNames = item.getOilNames();
        // "  每升优惠" adds six characters. With oilNames "92#" (length 3) the amount starts at
        // index 3 + 6 = 9.
        Spannable mSpannableStringBuilder = new SpannableString(oilNames + "  每升优惠"
                + item.getPresentCondition()+"元");
        // 高亮优惠金额部分（不含末尾的“元”）
        mSpannableStringBuilder.setSpan(new RelativeSizeSpan(1.5f),oilNames.length() + 6,mSpannableStringBuilder.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The start index oilNames.length() + 6 is the first character of the amount. All three
        // spans must share the same range so the amount is enlarged, red and bold together.
        mSpannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.cFF3939)),oilNames.length() + 6,mSpannableStringBuilder.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // StyleSpan(1) uses the int value of Typeface.BOLD; like the other two spans it ends at
        // length - 1, so the trailing 元 stays plain. E.g. "92#  每升优惠0.5元" has length 13, giving
        // the range 9 to 12, which covers exactly "0.5".
        mSpannableStringBuilder.setSpan(new StyleSpan(1),oilNames.length() + 6,mSpannableStringBuilder.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mTvDiscountOils.setText(mSpannableStringBuilder);
        // The date and time-range lines come from the nested discount rule object rather than from
        // the item itself.
        ActivityDetialsBean.ActivityAttendRule discountRule = item.getDiscountRule();
        holder.mTvDiscountData.setText(discountRule.getActivityData());
        holder.mTvDiscountTimeRange.setText(discountRule.getActivityDataRange());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_limit_discount;
    }

    @Override
    public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new ViewHolder(v);
    }

    /**
     * Looks up the seven text views once per inflated row so convert only has to set text; note
     * that tv_attend_level is held as mTvMemberLevel.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView mTvMemberDay,mTvDiscountOils,mTvDiscountData,mTvDiscountTimeRange,mTvActivityData,mTvMemberLevel,mTvAttendStations;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvMemberDay = itemView.findViewById(R.id.tv_member_day);
            mTvDiscountOils = itemView.findViewById(R.id.tv_discount_oils);
            mTvDiscountData = itemView.findViewById(R.id.tv_discount_data);
            mTvDiscountTimeRange = itemView.findViewById(R.id.tv_discount_time_range);
            mTvActivityData = itemView.findViewById(R.id.tv_activity_data);
            mTvMemberLevel = itemView.findViewById(R.id.tv_attend_level);
            mTvAttendStations = itemView.findViewById(R.id.tv_attend_stations);
        }
    }


}
