/*
 * Lists fuel stations for the home screen. Each row shows a picture, name, discounted and original
 * price, a coupon label, a star rating, the full address and the distance. A tap opens the station
 * details when the user is logged in, and the login screen otherwise. Data grows only through
 * addData, which does a full refresh for the first batch and a ranged insert for later ones, while
 * clearData empties the list without notifying. All rows share one view type and one holder class,
 * and private helpers turn raw prices, distances and scores into display text.
 */
package cn.gardarel.refuel.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.general.Config;
import cn.gardarel.refuel.model.SearchStationListBean;
import cn.gardarel.refuel.ui.home.controller.OilStationDetailsActivity;
import cn.gardarel.refuel.ui.my.controller.LoginActivity;
import cn.gardarel.refuel.utils.GlideUtil.GlideImgManager;
import cn.gardarel.refuel.view.RoundImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeOilStatationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The only value getItemViewType returns, so every row uses the same layout.
     */
    private static final int ITEM_VIEW_TYPE_NORMAL_DATA = 0;

    private LayoutInflater inflater;
    private Context mContext;
    private List<SearchStationListBean.DataBean> mBeanList;
    /**
     * Read once when the adapter is built. Login state is checked through it each time a row is
     * tapped.
     */
    private Config mConfig = AppApplication.Companion.getAppApplication().getConfig();

    public void addData(List<SearchStationListBean.DataBean> messageBeanList) {
        if (messageBeanList == null) {
            return;
        }
        if (mBeanList == null) {
            mBeanList = new ArrayList<>();
        }
        // Records where the new rows start. With 10 rows and 5 added, this notifies an insert at
        // 10 of count 5. An empty list gets a full refresh instead.
        int startPosition = mBeanList.size();
        mBeanList.addAll(messageBeanList);
        if (startPosition <= 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(startPosition, mBeanList.size() - startPosition);
        }
    }

    public HomeOilStatationAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        mBeanList = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_VIEW_TYPE_NORMAL_DATA;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        ViewHolder1 holder = new ViewHolder1(inflater.inflate(R.layout.item_layout_home_listitem, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {
        if (mBeanList == null) {
            return;
        }
        final SearchStationListBean.DataBean bean = mBeanList.get(position);
        if (bean == null) {
            return;
        }

        // The cast holds because onCreateViewHolder always creates ViewHolder1, which extends
        // HomeCarClubViewHolder.
        HomeCarClubViewHolder holder = (HomeCarClubViewHolder) viewHolder;

        // The launcher icon serves as both placeholder and error image for the station picture.
        GlideImgManager.glideLoader(bean.getMerchantListPic(), R.mipmap.ic_launcher, R.mipmap.ic_launcher, holder.userPic);

        holder.tvStationName.setText(bean.getShopName());

        // Both prices are divided by 100 and shown with two decimals, so a cost price of 650
        // becomes "6.50".
        holder.tvOilValue.setText("" + getPriceValue(bean.getCostPrice() / 100.00f));
        holder.tvOilPrice.setText("" + getPriceValue(bean.getOriginalPrice() / 100.00f));

        // Strike-through is added to the existing paint flags, and this runs on every
        // bind.
        holder.tvOilPrice.getPaint().setFlags(holder.tvOilPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // An activeFlag of 0 hides the coupon label and any other value shows it. Both states are
        // set because rows are recycled.
        holder.tv_mine_list_quan.setVisibility(bean.getActiveFlag() == 0 ? View.GONE : View.VISIBLE);

        // The bar gets the score rounded to whole or half stars, while the text shows the raw
        // score.
        holder.stationRating.setRating(getStartValue(bean.getScore()));
        holder.tvStartValue.setText("" + bean.getScore());

        holder.tvItemHomeStationLocation.setText(bean.getProvince() + bean.getCity() + bean.getArea() + bean.getAddress());
        holder.tvItemHomeStationHowfar.setText(changeDistanc(bean.getDistance()));
        // Login is checked when the row is tapped, not when it is bound, so logging in later takes
        // effect without a rebind.
        holder.llOilStation.setOnClickListener(v -> {
            if (mConfig.isLogged()) {
                OilStationDetailsActivity.jump2Me(mContext, bean.getShopNo(), bean.getScore(), bean.getDistance());
            } else {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBeanList != null ? mBeanList.size() : 0;
    }

    /**
     * Sends no notification. The next addData then sees a start position of 0 and does a full
     * refresh.
     */
    public void clearData() {
        mBeanList.clear();
    }

    /**
     * Returns the live list, so changes made through it bypass the adapter's notifications.
     */
    public List<SearchStationListBean.DataBean> getBeanList() {
        return mBeanList;
    }

    /**
     * 将距离转换成m km
     */
    private String changeDistanc(double distance) {
        // Distances under 1000 are printed raw with "m", so 850.0 shows as "850.0m". Larger values
        // become km with one decimal, so 2345 shows as "2.3km".
        if (distance < 1000) {
            return distance + "m";
        } else {
            return getValue(distance / 1000) + "km";
        }
    }

    private String getValue(double raw) {
        DecimalFormat df = new DecimalFormat("#0.0");
        return df.format(raw);
    }

    private String getPriceValue(double raw) {
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(raw);
    }

    // Rounds the score to whole or half stars for the rating bar
    private float getStartValue(float value) {
        // Takes the first decimal digit of the score as a fraction. For example, 4.6 gives 0.6 and
        // returns 4.5, 4.85 gives 0.8 and returns 5, and 4.3 gives 0.3 and returns 4.
        float abx = (value * 10 % 10) / 10;
        if (abx >= 0.5 && abx < 0.8) {
            return (int) value + 0.5f;
        } else if (abx >= 0.8 && abx < 1) {
            return (int) value + 1;
        }
        return (int) value;
    }

    /**
     * Fills in the view fields declared by HomeCarClubViewHolder from the row layout.
     */
    class ViewHolder1 extends HomeCarClubViewHolder {
        public ViewHolder1(View itemView) {
            super(itemView);
            userPic = itemView.findViewById(R.id.item_home_car_club_user_pic);
            tvStationName = itemView.findViewById(R.id.tv_station_name);
            tvOilValue = itemView.findViewById(R.id.tv_oil_value);
            tvOilPrice = itemView.findViewById(R.id.tv_oil_price);

            tvStartValue = itemView.findViewById(R.id.tv_start_value);
            tv_mine_list_quan = itemView.findViewById(R.id.tv_mine_list_quan);

            tvItemHomeStationLocation = itemView.findViewById(R.id.item_home_station_location);
            tvItemHomeStationHowfar = itemView.findViewById(R.id.item_home_station_howfar);

            cv_home_station_item = itemView.findViewById(R.id.cv_home_station_item);
            stationRating = itemView.findViewById(R.id.rb_station);

            llOilStation = itemView.findViewById(R.id.ll_oil_station);
        }
    }

    class HomeCarClubViewHolder extends RecyclerView.ViewHolder {
        RoundImageView userPic;
        TextView tvStationName;
        TextView tvOilValue;
        TextView tvOilPrice;
        TextView tvStartValue;
        TextView tv_mine_list_quan;

        TextView tvItemHomeStationLocation;
        TextView tvItemHomeStationHowfar;

        View cv_home_station_item;
        ImageView bigPic;

        RatingBar stationRating;

        LinearLayout llOilStation;

        public HomeCarClubViewHolder(View itemView) {
            super(itemView);

        }
    }
}
