/*
 * Shows the replies under one top-level comment, reusing the top-level row layout. Each reply's
 * name text is drawn by a CommentTextView from the bean. The delete icon is visible only for
 * replies by the signed-in user. Clicks report parentPosition, which is the parent comment's row
 * in CommentsAdapter, with type 1 to the OnCommentItemClickListener; CommentsAdapter sets itself
 * as that listener. addData stamps each reply with its parent's id before appending it.
 */
package cn.gardarel.refuel.ui.forum.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.general.Config;
import cn.gardarel.refuel.model.ForumCommentBean;
import cn.gardarel.refuel.ui.forum.OnCommentItemClickListener;
import cn.gardarel.refuel.ui.forum.controller.ForumPersonalCenterActivity;
import cn.gardarel.refuel.utils.GlideUtil.GlideImgManager;
import cn.gardarel.refuel.utils.TimeUtils;
import cn.gardarel.refuel.view.commenttextview.CommentTextView;

import java.util.ArrayList;
import java.util.List;

public class CommentsChildAdapter extends RecyclerView.Adapter<CommentsChildAdapter.MyCarViewHolder> implements View.OnClickListener{

    private LayoutInflater inflater;
    private Context mContext;
    private List<ForumCommentBean> beans;
    private OnCommentItemClickListener mListener;
    /**
     * Row index of the parent comment in CommentsAdapter. It is reported in place of the reply's
     * own position.
     */
    private int parentPosition;

    public CommentsChildAdapter(Context mContext,int position) {
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
        beans = new ArrayList<>();
        this.parentPosition = position;
    }

    @Override
    public MyCarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_forum_comments_item, parent,false);
        return new MyCarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyCarViewHolder holder, int position) {
        ForumCommentBean bean = beans.get(position);
        Config mConfig = AppApplication.Companion.getAppApplication().getConfig();
        // Only the small delete icon is hidden for other users' replies. Its surrounding clickable
        // layout is left as it is.
        if (bean.getUserId().equals(mConfig.getUserId())){
            holder.delete.setVisibility(View.VISIBLE);
        }else {
            holder.delete.setVisibility(View.GONE);
        }

        // The cast needs the Context passed to the constructor to be an Activity. CommentsAdapter
        // passes the nested RecyclerView's context.
        holder.name.setText((Activity)mContext,bean);
        String nickName = bean.getNickName();
        String content = bean.getContent();
        String replyNickName = bean.getReplyNickName();

        if (bean.getUserAvatar() != null  ) {
            GlideImgManager.glideImageLoader(bean.getUserAvatar() , R.mipmap.ic_head_img_default, R.mipmap.ic_head_img_default, holder.header);
        }

        if (bean.getCreateDate() != null ) {
            holder.time.setText(TimeUtils.timeConversion(bean.getCreateDate()));
        }

        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // Sends the parent row's position with type 1, so the listener can tell a
                    // reply from a top-level comment.
                    mListener.onItemClick(parentPosition,bean,1);
                }
            }
        });

        holder.ivDeleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The owner is checked again at click time because the delete layout keeps
                // receiving taps even when its icon is hidden. Taps on other users' replies
                // therefore do nothing.
                if (mListener != null && bean.getUserId().equals(mConfig.getUserId())) {
                    mListener.onDeleteClick(parentPosition,bean,1);
                }
            }
        });

        holder.header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the reply author's profile. This needs the row's context to be an
                // Activity.
                ForumPersonalCenterActivity.startAction((Activity) holder.header.getContext(),bean.getUserId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return (beans != null ? beans.size() : 0);
    }

    class MyCarViewHolder extends RecyclerView.ViewHolder {
        ImageView header;
        TextView time;
        CommentTextView name;
        RecyclerView  recyclerView;
        ConstraintLayout commentLayout;
        ImageView delete;
        RelativeLayout  ivDeleteLayout;

        public MyCarViewHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.iv_header);
            time = itemView.findViewById(R.id.time);
            name = itemView.findViewById(R.id.name);
            recyclerView = itemView.findViewById(R.id.rv_second_comment);
            commentLayout = itemView.findViewById(R.id.comment_layout);
            delete = itemView.findViewById(R.id.iv_delete);
            ivDeleteLayout = itemView.findViewById(R.id.iv_delete_layout);
        }
    }

    public void setOnCommentItemClickListener(OnCommentItemClickListener listener){
        mListener = listener;
    }


    @Override
    public void onClick(View view) {

    }

    /**
     * Returns the live list.
     */
    public List<ForumCommentBean> getList() {
        // Callers that modify this list must call a notify method for the change to show.
        return beans;
    }

    public void updateData(List<ForumCommentBean> forumCommentBeans) {
        if(forumCommentBeans == null) return;
        // Replaces the list with the caller's own list object and redraws.
        beans = forumCommentBeans;
        notifyDataSetChanged();
    }

    public void addData(List<ForumCommentBean> forumCommentBeans, String parentId) {
        if(forumCommentBeans == null) return;
        // With a null parentId the replies keep whatever parentId they already carry. Otherwise
        // the caller's beans are modified in place.
        if(parentId != null ){
            for (ForumCommentBean bean : forumCommentBeans){
                bean.setParentId(parentId);
            }
        }
        // CommentsAdapter builds a new child adapter on each bind, so this append fills an empty
        // list once per bind.
        beans.addAll(forumCommentBeans);
        notifyDataSetChanged();
    }

}
