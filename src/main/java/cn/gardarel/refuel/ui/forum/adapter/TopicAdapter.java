/*
 * Shows topics as tags and reacts to taps according to a mode set by setCurrentType: ignore taps,
 * single choice plus listener, multiple choice up to mMaxSelectedNum, or listener only. Selection
 * is stored in each TopicBean's isChecked flag, which sets the tag's colors and background on
 * bind. getSelectAllDataIdString reads that state back as a comma-separated id list.
 */
package cn.gardarel.refuel.ui.forum.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.model.TopicBean;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.ViewHolder> {
    /**
     * Tap modes, compared in the click handler of onBindViewHolder. mOperation starts as the
     * disable mode, so taps do nothing until setCurrentType is called.
     */
    public static int VALUE_INT_DISABLE_CLICK_TYPE = 4097;
    public static int VALUE_INT_RADIO_CLICK_TYPE = 4098;
    public static int VALUE_INT_MULTIPLE_CLICK_TYPE = 4099;
    public static int VALUE_INT_ON_CLICK_TYPE = 4100;
    private int mOperation = VALUE_INT_DISABLE_CLICK_TYPE;
    private Context mContext;
    private List<TopicBean> mTopicBeanList;
    /**
     * Cap for multiple-choice mode. It starts at 0, so in that mode nothing can be checked until
     * setMaxSelectedNum sets it.
     */
    private int mMaxSelectedNum;
    private OnItemListener mOnItemListener;

    public interface OnItemListener {
        void onItem(TopicBean topicBean);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPurchaseCommentHotTopic;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPurchaseCommentHotTopic = (TextView) itemView.findViewById(R.id.tv_publish_hot_topic);
        }
    }

    public TopicAdapter(Context context) {
        this.mContext = context;
        mTopicBeanList = new ArrayList<>();
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        mOnItemListener = onItemListener;
    }

    /**
     * Stores the caller's list itself, and selection flags are written into its beans. A null list
     * is ignored.
     */
    public void setNewData(List<TopicBean> list) {
        if (list == null) {
            return;
        }

        mTopicBeanList = list;
        notifyDataSetChanged();
    }

    /**
     * Toggles one topic. Unchecking is always allowed; checking is refused with a toast when the
     * number of checked topics already reaches mMaxSelectedNum. With a cap of 2 and two topics
     * checked, tapping a third shows the toast and changes nothing.
     */
    private void updateMoreItemStatus(int position) {
        if (mTopicBeanList == null) {
            return;
        }

        if (mTopicBeanList.size() <= position) {
            return;
        }

        int nSelectedNum = getSelectedNum();
        if (!mTopicBeanList.get(position).isChecked) {
            if (nSelectedNum >= mMaxSelectedNum) {
                Toast.makeText(mContext, "最多可以选择1个", Toast.LENGTH_LONG).show();
                return;
            }
        }
        mTopicBeanList.get(position).isChecked = !mTopicBeanList.get(position).isChecked;
        notifyDataSetChanged();
    }

    /**
     * Counts checked topics, skipping null entries.
     */
    private int getSelectedNum() {
        if (mTopicBeanList == null) {
            return 0;
        }

        int nNum = 0;
        for (int i = 0; i < mTopicBeanList.size(); i++) {
            TopicBean topicBean = mTopicBeanList.get(i);
            if (topicBean == null) {
                continue;
            }

            boolean isChecked = topicBean.isChecked;
            if (isChecked) {
                ++nNum;
            }
        }

        return nNum;
    }

    /**
     * Checks nPosition and unchecks every other topic. An out-of-range position changes nothing.
     */
    public void updateOneItemStatus(int nPosition) {
        if (mTopicBeanList == null) {
            return;
        }

        if (mTopicBeanList.size() <= nPosition) {
            return;
        }

        for (int i = 0; i < mTopicBeanList.size(); i++) {
            if (nPosition == i) {
                mTopicBeanList.get(i).isChecked = true;
            } else {
                mTopicBeanList.get(i).isChecked = false;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * A type of 0 is ignored and keeps the current mode. Any other value is stored even if it
     * matches none of the four modes, and in that case taps do nothing.
     */
    public void setCurrentType(int type) {
        if (type == 0) {
            return;
        }

        this.mOperation = type;
    }

    public void setMaxSelectedNum(int maxSelectedNum) {
        this.mMaxSelectedNum = maxSelectedNum;
    }

    @Override
    public int getItemCount() {
        return mTopicBeanList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_topic_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(TopicAdapter.ViewHolder holder, final int position) {
        final TopicBean topicBean = mTopicBeanList.get(position);
        if (topicBean == null) {
            return;
        }

        holder.tvPurchaseCommentHotTopic.setText("# " + topicBean.name + " #");
        boolean isChecked = topicBean.isChecked;
        if (isChecked) {
            holder.tvPurchaseCommentHotTopic.setTextColor(ContextCompat.getColor(mContext, R.color.c666666));
            holder.tvPurchaseCommentHotTopic.setBackgroundResource(R.drawable.shape_flow_tag_bg_press);
        } else {
            holder.tvPurchaseCommentHotTopic.setTextColor(ContextCompat.getColor(mContext, R.color.c333333));
            holder.tvPurchaseCommentHotTopic.setBackgroundResource(R.drawable.shape_flow_tag_bg_normal);
        }

        holder.tvPurchaseCommentHotTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Radio mode updates the selection before notifying the listener. On-click mode
                // notifies without touching the selection. Multiple mode never calls the listener.
                if (mOperation == VALUE_INT_DISABLE_CLICK_TYPE) {
                    return;
                } else if (mOperation == VALUE_INT_RADIO_CLICK_TYPE) {
                    updateOneItemStatus(position);
                    if (mOnItemListener == null) {
                        return;
                    }

                    mOnItemListener.onItem(topicBean);
                } else if (mOperation == VALUE_INT_MULTIPLE_CLICK_TYPE) {
                    updateMoreItemStatus(position);
                } else if (mOperation == VALUE_INT_ON_CLICK_TYPE) {
                    if (mOnItemListener == null) {
                        return;
                    }

                    mOnItemListener.onItem(topicBean);
                }
            }
        });
    }

    /**
     * Joins the ids of checked topics in list order, skipping nulls and negative ids. With ids 3
     * and 7 checked the result is "3,7". With none checked it is an empty string; it is null only
     * when the list is null.
     */
    public String getSelectAllDataIdString() {
        if (mTopicBeanList == null) {
            return null;
        }

        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < mTopicBeanList.size(); i++) {
            TopicBean data = mTopicBeanList.get(i);
            if (data == null) {
                continue;
            }

            if (data.id < 0) {
                continue;
            }

            boolean isChecked = data.isChecked;
            if (!isChecked) {
                continue;
            }

            // An empty buffer marks the first id, which is written without a leading comma.
            if (TextUtils.isEmpty(stringBuffer)) {
                stringBuffer.append(data.id);
            } else {
                stringBuffer.append(",");
                stringBuffer.append(data.id);
            }
        }

        return stringBuffer.toString();
    }
}
