/*
 * Shows a lottery prize list that mixes two row kinds. A prize whose prize type is 0 becomes a
 * header row with its type name, and any other prize becomes a prize row. getItemViewType picks
 * the kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder
 * by its class and fills it from the same list position. Prize rows are styled by currency type,
 * and only coupon rows get a click handler, which forwards the bean to the listener given to
 * setOnPrizeClickListener.
 */
package cn.gardarel.refuel.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.model.PrizeBean;

import java.util.List;

public class LotteryPrizeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for header rows; PRIZE_NAME is the type for every other prize.
     */
    public static final int PRIZE_TYPE = 1;
    public static final int PRIZE_NAME = 2;
    private Context mContext;
    /**
     * Stored as passed in, and getItemCount and binding read it directly, so a caller that changes
     * it must notify the adapter itself.
     */
    private List<PrizeBean> mList;
    /**
     * Checked at bind time, so it must be set before coupon rows are bound for them to get a click
     * handler.
     */
    private OnPrizeClickListener onPrizeClickListener;

    public LotteryPrizeAdapter(List<PrizeBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;

    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than PRIZE_TYPE gets the prize row layout.
        if (viewType == PRIZE_TYPE) {
            return new LotteryTypeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lottey_type, parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_prize, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PrizeBean prizeBean = mList.get(position);
        // The holder's class picks the branch, and it matches the data because getItemViewType and
        // onCreateViewHolder use the same rule. The prize branch first clears the count, hides the
        // click icon, drops any old click handler and resets the max width, since a recycled
        // holder keeps these from the prize it showed before.
        if (holder instanceof LotteryTypeViewHolder) {
            ((LotteryTypeViewHolder) holder).tvPrizeType.setText(prizeBean.getPrizeTypeName());
        } else {
            ((ViewHolder) holder).tvPrizeNumber.setText("");
            ((ViewHolder) holder).ivOnclick.setVisibility(View.GONE);
            ((ViewHolder) holder).tvPrizeName.setOnClickListener(null);
            ((ViewHolder) holder).tvPrizeName.setMaxWidth((int) mContext.getResources().getDimension(R.dimen.d_135));
            // 奖品类型 1:实物2:券3：虚拟币4:集字
            switch (prizeBean.getCurrencyType()) {
                // Physical prize: fixed background, the name as given, and a count suffix only
                // when the count is above one. A count of 3 shows "x3" after the int cast, and a
                // count of 1 leaves the count text blank.
                case 1:
                    ((ViewHolder) holder).rlPrizeType.setBackgroundResource(R.drawable.shape_prize_real_bg);
                    ((ViewHolder) holder).tvPrizeName.setText(prizeBean.getPrizeName());
                    if (prizeBean.getCurrencyCount() > 1) {
                        ((ViewHolder) holder).tvPrizeNumber.setText("x" + (int)prizeBean.getCurrencyCount());
                    }
                    break;
                // Coupon: the only case that shows the click icon and can attach a click handler.
                // It uses the same count suffix rule as physical prizes.
                case 2:
                    ((ViewHolder) holder).tvPrizeName.setText(prizeBean.getPrizeName());
                    ((ViewHolder) holder).ivOnclick.setVisibility(View.VISIBLE);
                    if (prizeBean.getCurrencyCount() > 1) {
                        ((ViewHolder) holder).tvPrizeNumber.setText("x" + (int)prizeBean.getCurrencyCount());
                    }
                    // The background follows foreignType 1, 2 or 3; other values set no background
                    // in this branch.
                    switch (prizeBean.getForeignType()) {
                        case 1:
                            ((ViewHolder) holder).rlPrizeType.setBackgroundResource(R.mipmap.coupon_oil_bg);
                            break;
                        case 2:
                            ((ViewHolder) holder).rlPrizeType.setBackgroundResource(R.mipmap.coupon_wash_bg);
                            break;
                        case 3:
                            ((ViewHolder) holder).rlPrizeType.setBackgroundResource(R.mipmap.coupon_nooil_bg);
                            break;
                    }
                    // The lambda captures this bind's prizeBean, so a tap reports the prize the
                    // row currently shows. It reads the listener field when tapped.
                    if (onPrizeClickListener != null) {
                        ((ViewHolder) holder).tvPrizeName.setOnClickListener(v -> onPrizeClickListener.onPrizeClick(prizeBean));
                    }
                    break;
                // Virtual currency: the count is placed in front of the name without the int cast
                // the other cases use, and no count suffix is shown.
                case 3:
                    ((ViewHolder) holder).rlPrizeType.setBackgroundResource(R.drawable.shape_virtual_coin_bg);
                    ((ViewHolder) holder).tvPrizeName.setText(prizeBean.getCurrencyCount() + prizeBean.getPrizeName());
                    break;
                // Collected word: the name is wrapped in Chinese quotation marks, with the same
                // count suffix rule as physical prizes.
                case 4:
                    ((ViewHolder) holder).rlPrizeType.setBackgroundResource(R.drawable.shape_collect_words_bg);
                    ((ViewHolder) holder).tvPrizeName.setText("“" + prizeBean.getPrizeName() + "”");
                    if (prizeBean.getCurrencyCount() > 1) {
                        ((ViewHolder) holder).tvPrizeNumber.setText("x" + (int)prizeBean.getCurrencyCount());
                    }
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Prize type 0 marks a header entry; every other value is a prize.
        if (mList.get(position).getPrizeType() == 0) {
            return PRIZE_TYPE;
        } else {
            return PRIZE_NAME;
        }
    }

    /**
     * Holder for header rows, showing the prize type name.
     */
    public static class LotteryTypeViewHolder extends RecyclerView.ViewHolder {

        private TextView tvPrizeType;

        public LotteryTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPrizeType = itemView.findViewById(R.id.tv_lottery_type);
        }
    }

    /**
     * Holder for prize rows, with views looked up in item_prize.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvPrizeName;
        private RelativeLayout rlPrizeType;
        private TextView tvPrizeNumber;
        private ImageView ivOnclick;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPrizeName = itemView.findViewById(R.id.tv_prize_name);
            rlPrizeType = itemView.findViewById(R.id.rl_prize_type);
            tvPrizeNumber = itemView.findViewById(R.id.tv_lottery_number);
            ivOnclick = itemView.findViewById(R.id.iv_onclick);
        }
    }

    /**
     * Replaces any earlier listener. Rows that already have a click handler use the new one when
     * tapped, because the lambda reads this field at click time. Rows bound while the field was
     * null get a handler only when they are rebound.
     */
    public void setOnPrizeClickListener(OnPrizeClickListener onPrizeClickListener) {
        this.onPrizeClickListener = onPrizeClickListener;
    }

    public interface OnPrizeClickListener {
        void onPrizeClick(PrizeBean bean);
    }


}
