/*
 * Lists comments on a station. Each row shows the commenter's nickname, the comment text, the
 * creation date formatted by DateUtils with its year-month-day pattern, and the grade on a
 * RatingBar. The row layout and holder reach BaseAdapter through getLayoutId and getHolder.
 */
package cn.gardarel.refuel.ui.my.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.ui.order.model.CommentBean;
import cn.gardarel.refuel.utils.DateUtils;

public class StationCommentAdapter extends BaseAdapter<CommentBean, StationCommentAdapter.ViewHolder> {

    @Override
    protected void convert(ViewHolder holder, CommentBean data, int position) {
        holder.tvUserName.setText(data.getNickName());
        holder.tvCommentText.setText(data.getContent());
        holder.tvCommentTime.setText(DateUtils.getStringByFormat(data.getCreateTime(), DateUtils.dateFormatYMD));
        // The grade is used as raw progress rather than a rating, so how many stars it fills
        // depends on the max and step size that the layout gives the bar.
        holder.rbComment.setProgress(data.getGrade());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_station_comment;
    }

    @Override
    public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new ViewHolder(v);
    }

    /**
     * Finds the four row views once when the item is inflated, for reuse on each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvUserName;
        private TextView tvCommentTime;
        private TextView tvCommentText;
        private RatingBar rbComment;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvUserName = itemView.findViewById(R.id.tv_user_nale);
            tvCommentTime = itemView.findViewById(R.id.tv_comment_time);
            tvCommentText = itemView.findViewById(R.id.tv_comment_text);
            rbComment = itemView.findViewById(R.id.rb_comment_score);
        }
    }
}
