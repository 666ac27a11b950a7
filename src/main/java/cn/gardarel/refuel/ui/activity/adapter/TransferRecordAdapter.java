/*
 * Feeds a RecyclerView with transfer records and picks one of two row layouts per record. Rows
 * whose gift user id is positive use the received layout, which shows the recipient's name. All
 * other rows use the not-received layout, which has a share button that may be hidden. updateData
 * replaces the rows and addData extends them, and each call refreshes the whole list. A tap on the
 * share button goes to the OnItemClickListener set through setOnItemClickListener, along with the
 * record bound to that row.
 */
package cn.gardarel.refuel.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.activity.model.TransferRecord;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TransferRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context mContext;

    /**
     * Rows read by position in every callback. The list starts empty, and both update methods
     * return early on null input, so a null argument leaves it unchanged.
     */
    private List<TransferRecord> list;

    public TransferRecordAdapter(Context context) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;

        list = new ArrayList<>();
    }

    /**
     * Stores the caller's list object itself, not a copy of its items, so later addData calls
     * append into that same list. Null input is ignored and the current rows stay.
     */
    public void updateData(List<TransferRecord> messageBeanList) {
        if (messageBeanList == null) {
            return;
        }
        this.list = messageBeanList;
        this.notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows, then redraws the whole list rather than notifying only the
     * inserted range.
     */
    public void addData(List<TransferRecord> messageBeanList) {
        if (messageBeanList == null) {
            return;
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(messageBeanList);
        this.notifyDataSetChanged();
    }

    /**
     * Gives type 2 for a positive gift user id and type 1 otherwise: an id of 15 gives 2, while an
     * id of 0 or below gives 1.
     */
    @Override
    public int getItemViewType(int position) {
        int giftId = list.get(position).getGiftUserId();
        if (giftId > 0) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Type 1 inflates the not-received layout and type 2 the received one. getItemViewType returns
     * only these two values, so the default branch handles only types from elsewhere and falls
     * back to the received layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new TransferRecordNoReceiveViewHolder(inflater.inflate(R.layout.item_transfer_record_no_receive, parent, false));
            case 2:
                return new TransferRecordHasReceiveViewHolder(inflater.inflate(R.layout.item_transfer_record_has_receive, parent, false));
            default:
                return new TransferRecordHasReceiveViewHolder(inflater.inflate(R.layout.item_transfer_record_has_receive, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder viewHolder, int position) {
        final TransferRecord bean = list.get(position);
        // The holder's class, not the record, decides which fields are filled, so binding always
        // matches the layout chosen in onCreateViewHolder.
        if (viewHolder instanceof TransferRecordHasReceiveViewHolder) {
            TransferRecordHasReceiveViewHolder holder = (TransferRecordHasReceiveViewHolder) viewHolder;
            holder.tvTime.setText(bean.getCreateTime());
            holder.tvTitle.setText("\"" + bean.getCouponName() + "\"" + "字转赠成功");
            holder.tvContent.setText("已被" + bean.getGiftUserName() + "领取");

        }
        if (viewHolder instanceof TransferRecordNoReceiveViewHolder) {
            TransferRecordNoReceiveViewHolder holder = (TransferRecordNoReceiveViewHolder) viewHolder;
            holder.tvTime.setText(bean.getCreateTime());
            holder.tvTitle.setText("\"" + bean.getCouponName() + "\"" + "字转赠成功");
            holder.tvContent.setText("未领取");
            // Visibility is set on both branches because a recycled holder keeps the state from
            // the record it showed before.
            if (bean.isShowButton()) {
                holder.tvShareLink.setVisibility(View.VISIBLE);
            } else {
                holder.tvShareLink.setVisibility(View.GONE);
            }
            // A new listener is attached on every bind, so the click reports this position's
            // record and not the record a recycled holder showed earlier. The registered listener
            // field is read only when the click happens.
            holder.tvShareLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.itemClick(bean);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Holder for records with a positive gift user id. It looks up its three text views once, when
     * it is created.
     */
    class TransferRecordHasReceiveViewHolder extends RecyclerView.ViewHolder {

        TextView tvTime;
        TextView tvTitle;
        TextView tvContent;

        public TransferRecordHasReceiveViewHolder(@NotNull View itemView) {
            super(itemView);

            tvTime = itemView.findViewById(R.id.tv_time);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * Holder for records without a positive gift user id. It adds the share-link view, whose
     * visibility follows isShowButton.
     */
    class TransferRecordNoReceiveViewHolder extends RecyclerView.ViewHolder {

        TextView tvTime;
        TextView tvTitle;
        TextView tvContent;
        TextView tvShareLink;

        public TransferRecordNoReceiveViewHolder(@NotNull View itemView) {
            super(itemView);

            tvTime = itemView.findViewById(R.id.tv_time);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvShareLink = itemView.findViewById(R.id.tv_share_link);

        }
    }

    /**
     * Receives share-link clicks. Because it is read at click time, it can be set before or after
     * rows are bound.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void itemClick(TransferRecord bean);
    }
}
