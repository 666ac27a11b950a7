/*
 * Lists messages in one of two row styles chosen by the type passed at construction. Type 3 uses
 * an activity layout with a read dot and a whole-row click forwarded to a listener. Any other type
 * uses an expandable layout whose title toggles between two ellipsized lines and multi-line text.
 * The list lives in mMessageBeanList, which updateData replaces and addData extends, each followed
 * by a full refresh. The expanded state is kept on each MessageBean, so a recycled row is restored
 * to the right state when bound.
 */
package cn.gardarel.refuel.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.model.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    private LayoutInflater inflater;
    private Context mContext;
    private List<MessageBean> mMessageBeanList;
    /**
     * Fixed for the adapter's lifetime; onCreateViewHolder and onBindViewHolder must branch on it
     * the same way, because each holder subclass fills only the fields its own layout has.
     */
    private int type;
    private MessageActivityClickListener listener;
    public MessageAdapter(Context context,int type) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext=context;
        this.type=type;
        mMessageBeanList=new ArrayList<>();
    }
    
    /**
     * A null list is ignored and the old rows stay. The adapter keeps the caller's list itself, so
     * a later addData appends into that same list.
     */
    public void updateData(List<MessageBean> messageBeanList){
        if (messageBeanList==null)return;
        mMessageBeanList=messageBeanList;
        notifyDataSetChanged();
    }
    
    public void addData(List<MessageBean> messageBeanList){
        if (messageBeanList==null)return;
        if (mMessageBeanList==null){
            mMessageBeanList=new ArrayList<>();
        }
        mMessageBeanList.addAll(messageBeanList);
        notifyDataSetChanged();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (type == 3){
            return new MessageActivityViewHolder(inflater.inflate(R.layout.layout_message_activity_item,parent,false));
        }else{
            return new MessagePushOrNotifyViewHolder(inflater.inflate(R.layout.layout_message_item,parent,false));
        }
    }

    @Override
    public void onBindViewHolder( MessageViewHolder holder, int position) {
        final MessageBean bean=mMessageBeanList.get(position);
        if (type!=3){
            holder.detail.setText(bean.getTitle());
            holder.time.setText(bean.getSendDate());
            // Bind applies the state stored on the bean, not on the holder, because a recycled
            // holder may still show the previous item's expansion.
            if (bean.getIsOpen()){
                holder.detail.setEllipsize(null);
                holder.detail.setSingleLine(false);
                holder.open.setBackgroundResource(R.mipmap.message_close);
            }else{
                holder.detail.setEllipsize(TextUtils.TruncateAt.END);
                holder.detail.setLines(2);
                holder.open.setBackgroundResource(R.mipmap.message_open);
            }
            // The large picture area and the arrow icon run the same toggle: read the current
            // state, apply the opposite look, then flip the flag. Expanded (true) collapses to two
            // lines with an end ellipsis and the message_open icon; collapsed drops the ellipsis,
            // turns single-line mode off and shows message_close.
            holder.bigPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getIsOpen()){
                        holder.detail.setEllipsize(TextUtils.TruncateAt.END);
                        holder.detail.setLines(2);
                        holder.open.setBackgroundResource(R.mipmap.message_open);
                    }else{
                        holder.detail.setEllipsize(null);
                        holder.detail.setSingleLine(false);
                        holder.open.setBackgroundResource(R.mipmap.message_close);
                    }
                    bean.setIsOpen(!bean.getIsOpen());
                }
            });

            holder.open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getIsOpen()){
                        holder.detail.setEllipsize(TextUtils.TruncateAt.END);
                        holder.detail.setLines(2);
                        holder.open.setBackgroundResource(R.mipmap.message_open);
                    }else{
                        holder.detail.setEllipsize(null);
                        holder.detail.setSingleLine(false);
                        holder.open.setBackgroundResource(R.mipmap.message_close);
                    }
                    bean.setIsOpen(!bean.getIsOpen());
                }
            });
        }else{
            holder.detail.setText(bean.getTitle());
            holder.time.setText(bean.getSendDate());
            // readStatus 0 shows the dot; INVISIBLE rather than GONE keeps its space, so the text
            // does not shift between read and unread rows.
            holder.redPoint.setVisibility(bean.getReadStatus()==0?View.VISIBLE:View.INVISIBLE);
            holder.totalView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are dropped until setOnMessageActivityClickListener has been called.
                    if (listener != null){
                        listener.messageActivityClick(bean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mMessageBeanList!=null?mMessageBeanList.size():0;
    }

    /**
     * Shared field set for both layouts. Fields a subclass does not look up stay null, so bigPic
     * and open exist only for non-3 types, and totalView and redPoint only for type 3.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView detail;
        TextView time;
        View bigPic;
        ImageView open;
        View totalView;
        ImageView redPoint;
        public MessageViewHolder(View itemView) {
            super(itemView);
        }
    }
    
    class MessagePushOrNotifyViewHolder extends MessageViewHolder{
        public MessagePushOrNotifyViewHolder(View itemView) {
            super(itemView);
            detail=itemView.findViewById(R.id.item_message_detail);
            time=itemView.findViewById(R.id.item_message_time);
            bigPic=itemView.findViewById(R.id.item_message_big_pic);
            open=itemView.findViewById(R.id.item_message_pic);
        }
    }
    
    class MessageActivityViewHolder extends MessageViewHolder{
        public MessageActivityViewHolder(View itemView) {
            super(itemView);
            detail=itemView.findViewById(R.id.item_message_activity_detail);
            time=itemView.findViewById(R.id.item_message_activity_time);
            totalView=itemView.findViewById(R.id.message_activity_total_view);
            redPoint=itemView.findViewById(R.id.item_message_activity_red);
        }
    }

    public interface MessageActivityClickListener{
        void messageActivityClick(MessageBean bean);
    }

    public void setOnMessageActivityClickListener(MessageActivityClickListener listener){
        this.listener=listener;
    }
}
