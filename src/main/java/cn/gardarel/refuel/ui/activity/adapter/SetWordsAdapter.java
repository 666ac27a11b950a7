/*
 * Shows the collected-word cards of a word-collection activity. setNewData swaps in the list and
 * redraws it. Each bind styles a card as collected or not collected by its word count. A tap on
 * any card passes its bean to the WordsItemClickListener, if one is set.
 */
package cn.gardarel.refuel.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.activity.model.WordsActivityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 集字adapter
 *
 */
public class SetWordsAdapter extends RecyclerView.Adapter<SetWordsAdapter.ViewHolder> {

    /**
     * Starts empty, so the item count is 0 before setNewData is called.
     */
    private List<WordsActivityBean.TextCollectedVOSBean> mList = new ArrayList<>();
    private Context mContext;

    public SetWordsAdapter(Context context) {
        this.mContext = context;
    }


    public void setNewData(List<WordsActivityBean.TextCollectedVOSBean> list) {
        // Replaces the list reference and redraws every row. The list must be non-null, because
        // getItemCount calls size on it.
        this.mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setwords, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WordsActivityBean.TextCollectedVOSBean bean = mList.get(position);
        holder.tvSetWordsName.setText(bean.getWordData());
        // A count above zero shows the count badge, the collected card and its text colour. Zero
        // or less hides the badge and shows the uncollected card. For example, count 2 shows "2"
        // on the collected card.
        if (bean.getWordNumber() > 0) {
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.tvCount.setText(bean.getWordNumber() + "");
            holder.tvSetWordsName.setBackgroundResource(R.mipmap.set_words_set_card);
            holder.tvSetWordsName.setTextColor(mContext.getResources().getColor(R.color.cF2E6CA));
        } else {
            holder.tvCount.setVisibility(View.GONE);
            holder.tvSetWordsName.setBackgroundResource(R.mipmap.set_words_noset_card);
            holder.tvSetWordsName.setTextColor(mContext.getResources().getColor(R.color.cA2594D));

        }

        // The listener field is read at tap time, so a listener set after binding still works. The
        // tap reports the bean captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onWordItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSetWordsName;
        TextView tvCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSetWordsName = itemView.findViewById(R.id.tv_setwords_name);
            tvCount = itemView.findViewById(R.id.iv_count);
        }
    }

    /**
     * Null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private WordsItemClickListener listener;

    public void setOnItemClickListener(WordsItemClickListener listener) {
        this.listener = listener;
    }


    public interface WordsItemClickListener {
        void onWordItemClick(WordsActivityBean.TextCollectedVOSBean bean);
    }
}
