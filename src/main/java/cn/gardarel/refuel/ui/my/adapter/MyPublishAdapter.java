/*
 * Shows the user's own posts as a RecyclerView list, one row per MyPublishBean.ListBean in
 * mBeanList. updateData replaces the list and addData appends to it. onBindViewHolder sets each
 * row's text, first picture, collect icon, time and share button from its bean, and passes taps to
 * the single MyPublishItemClickListener. The public flag flage puts rows into a selection mode: a
 * checkbox shows, and tapping the whole row toggles the bean's isChecked, which callers read back
 * through getPublishBeanList. After the caller handles a collect or cancel tap,
 * changeCollectStatus flips that row's collect state.
 */
package cn.gardarel.refuel.ui.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.model.MyPublishBean;
import cn.gardarel.refuel.utils.GlideUtil.GlideImgManager;
import cn.gardarel.refuel.utils.TimeUtils;
import cn.gardarel.refuel.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

public class MyPublishAdapter extends RecyclerView.Adapter<MyPublishAdapter.MyReplyViewHolder> {

    private Context mContext;
    /**
     * Read only in onBindViewHolder, so a change shows on screen only after the rows are bound
     * again, for example after notifyDataSetChanged.
     */
    public boolean flage = false;
    private List<MyPublishBean.ListBean> mBeanList;
    private LayoutInflater inflater;
    private MyPublishItemClickListener listener;

    public MyPublishAdapter(Context context) {
        // Fetched once here and reused by every onCreateViewHolder call.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        mBeanList = new ArrayList<>();
    }

    /**
     * Keeps a reference to the caller's list rather than copying it, so addData and the selection
     * toggles write into that same list. A null argument becomes an empty list, so getItemCount
     * returns 0.
     */
    public void updateData(List<MyPublishBean.ListBean> beanList) {
        if (beanList == null) {
            mBeanList = new ArrayList<>();
        } else {
            mBeanList = beanList;
        }
        notifyDataSetChanged();
    }

    public void addData(List<MyPublishBean.ListBean> messageBeanList) {
        // A null batch is ignored and the rows are not refreshed.
        if (messageBeanList == null) {
            return;
        }
        if (mBeanList == null) {
            mBeanList = new ArrayList<>();
        }
        mBeanList.addAll(messageBeanList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyReplyViewHolder(inflater.inflate(R.layout.layout_my_publish_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyReplyViewHolder holder, int position) {
        MyPublishBean.ListBean bean = mBeanList.get(position);
        holder.content.setText(bean.getContent());
        // Only the first picture is loaded, with car_club_default as both placeholder and error
        // image; the count label shows the total, so three pictures give "3图".
        if (bean.getPicLs() != null && !"".equals(bean.getPicLs()) && bean.getPicLs().size() > 0) {
            GlideImgManager.glideImageLoader(bean.getPicLs().get(0), R.mipmap.car_club_default, R.mipmap.car_club_default, holder.bigPic);
            holder.bigPicBg.setVisibility(View.VISIBLE);
            holder.bigPicCount.setText(bean.getPicLs().size() + "图");
        } else {
            holder.bigPicBg.setVisibility(View.GONE);
        }

        // A value of "0" shows the not-collected icon and any other non-empty value shows the
        // collected one. A null or empty value leaves the holder with whatever background it
        // already had.
        if (bean.getCollectStatus() != null && !bean.getCollectStatus().equals("")) {
            holder.collect.setBackgroundResource((bean.getCollectStatus().equals("0")) ? R.mipmap.item_home_car_club_collect : R.mipmap.ic_item_collect_ok);
        }

        // A post counts as taken down when publishStatus is "2" or auditStatus is "4". Because &&
        // binds tighter than ||, each side does its own null check. The overlay appears and tap
        // targets are disabled here, but the flage block further down sets clickability again.
        if (bean.getPublishStatus() != null && bean.getPublishStatus().equals("2")
                || bean.getAuditStatus() != null && bean.getAuditStatus().equals("4")) {//已下架
            holder.totalDeleteView.setVisibility(View.VISIBLE);
            holder.totalView.setClickable(false);
            holder.content.setClickable(false);//帖子内容点击事件
            holder.bigPicBg.setClickable(false);
            holder.allContent.setClickable(false);
        } else {
            holder.totalDeleteView.setVisibility(View.GONE);
            holder.totalView.setClickable(true);
            holder.content.setClickable(true);//帖子内容点击事件
            holder.bigPicBg.setClickable(true);
            holder.allContent.setClickable(true);
        }


        // The time shows only when auditStatus is present and not "3"; a null auditStatus also
        // hides it.
        if(bean.getAuditStatus() != null && !bean.getAuditStatus().equals("3")){
            holder.time.setText(TimeUtils.timeConversion(bean.getReleaseDate()));
            holder.time.setVisibility(View.VISIBLE);
        }else{
            holder.time.setVisibility(View.GONE);
        }

        // The share button appears only when publishStatus is exactly "1".
        holder.share.setVisibility("1".equals(bean.getPublishStatus()) ? View.VISIBLE : View.GONE);

        //帖子内容点击事件
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content, picture and full-text taps all open the same bean; nothing happens
                // until setOnMyPublishClickListener has been called.
                if (listener != null) {
                    listener.myPublishItemClick(bean);
                }
            }
        });

        //图片点击事件
        holder.bigPicBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.myPublishItemClick(bean);
                }
            }
        });

        //全文点击事件
        holder.allContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.myPublishItemClick(bean);
                }
            }
        });

        //收藏点击事件
        holder.collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // "0" means not yet collected, so the tap asks to collect; any other value,
                    // including null, asks to cancel. The position captured at bind time is what
                    // the caller later passes to changeCollectStatus.
                    if ("0".equals(bean.getCollectStatus())) {
                        listener.myPublishCollectClick(bean, position);
                    } else {
                        listener.myPublishCancelCollectClick(bean, position);
                    }
                }
            }
        });
        //分享点击事件
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.myPublishShareClick(bean);
                }
            }
        });

        //回复信息点击事件
        holder.reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.myPublishReplyClick(bean);
                }
            }
        });

        //删除数据
        if (flage) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // The checked state always comes from the bean, so a recycled holder does not show the
        // previous row's tick.
        holder.checkBox.setChecked(bean.isChecked);
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled its own state on the tap; this copies the new
                // state into the bean.
                if (bean.isChecked) {
                    bean.isChecked = false;
                } else {
                    bean.isChecked = true;
                }
            }
        });

        // This runs after the taken-down block, so in selection mode it overrides it. On every row
        // the content taps are off and a whole-row tap toggles selection. The row tap does not
        // touch the checkbox, so its state is set here by hand.
        if (flage) {
            holder.content.setClickable(false);//帖子内容点击事件
            holder.bigPicBg.setClickable(false);
            holder.allContent.setClickable(false);
            holder.totalView.setClickable(true);
            holder.totalView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.isChecked) {
                        bean.isChecked = false;
                        holder.checkBox.setChecked(false);
                    } else {
                        bean.isChecked = true;
                        holder.checkBox.setChecked(true);
                    }
                }
            });
        } else {
            // Reads the overlay visibility set above, so taken-down rows stay non-clickable and
            // other rows become clickable again after leaving selection mode.
            boolean canOpen = holder.totalDeleteView.getVisibility() != View.VISIBLE;
            holder.totalView.setClickable(false);
            holder.content.setClickable(canOpen);//帖子内容点击事件
            holder.bigPicBg.setClickable(canOpen);
            holder.allContent.setClickable(canOpen);
        }

        // Tapping the taken-down overlay asks the listener to delete that post.
        holder.totalDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.myPublishDeleteClick(bean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mBeanList != null ? mBeanList.size() : 0;
    }


    /**
     * Looks up each row's views once when the item is inflated, so onBindViewHolder can fill them
     * on every bind without new lookups.
     */
    class MyReplyViewHolder extends RecyclerView.ViewHolder {
        TextView content, allContent, bigPicCount, time;
        ImageView bigPic, collect, share, reply;
        View bigPicBg, timeView, totalView, totalDeleteView;
        CheckBox checkBox;

        public MyReplyViewHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.my_publish_item_content);
            allContent = itemView.findViewById(R.id.my_publish_item_all_content);
            bigPicBg = itemView.findViewById(R.id.my_publish_item_big_pic_bg);
            bigPic = itemView.findViewById(R.id.my_publish_item_big_pic);
            bigPicCount = itemView.findViewById(R.id.my_publish_item_pic_count);
            time = itemView.findViewById(R.id.my_publish_item_time);
            checkBox = itemView.findViewById(R.id.my_publish_item_checkbox);
            totalView = itemView.findViewById(R.id.my_publish_item_all_view);
            totalDeleteView = itemView.findViewById(R.id.my_publish_total_delete);
            timeView = itemView.findViewById(R.id.my_publish_item_time_view);
            collect = itemView.findViewById(R.id.my_publish_item_collect);//收藏
            share = itemView.findViewById(R.id.my_publish_item_share);//分享
            reply = itemView.findViewById(R.id.my_publish_item_reply);//回复消息
        }
    }

    /**
     * Receives every row action with the tapped bean; the collect and cancel callbacks also get
     * the bound position so the caller can call changeCollectStatus with it.
     */
    public interface MyPublishItemClickListener {
        void myPublishItemClick(MyPublishBean.ListBean bean);

        //回复信息
        void myPublishReplyClick(MyPublishBean.ListBean bean);

        //删除数据
        void myPublishDeleteClick(MyPublishBean.ListBean bean);

        //收藏
        void myPublishCollectClick(MyPublishBean.ListBean bean, int location);

        //取消收藏
        void myPublishCancelCollectClick(MyPublishBean.ListBean bean, int location);

        //        分享
        void myPublishShareClick(MyPublishBean.ListBean bean);
    }


    public void setOnMyPublishClickListener(MyPublishItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live list, not a copy, so callers see the isChecked flags set in selection mode.
     */
    public List<MyPublishBean.ListBean> getPublishBeanList() {
        return mBeanList;
    }

    /**
     * The toast text is chosen from the old value before the flip: "0" shows 收藏成功 and becomes "1",
     * anything else shows 取消收藏 and becomes "0". Every row is redrawn, and position must be within
     * the list.
     */
    public void changeCollectStatus(int position) {
        ToastUitl.showShort("0".equals(mBeanList.get(position).getCollectStatus()) ? "收藏成功" : "取消收藏");
        mBeanList.get(position).setCollectStatus("0".equals(mBeanList.get(position).getCollectStatus()) ? "1" : "0");
        notifyDataSetChanged();
    }

}
