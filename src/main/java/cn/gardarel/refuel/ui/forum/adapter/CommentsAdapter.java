/*
 * Shows top-level forum comments in a RecyclerView, one row per ForumCommentBean. Each row has the
 * author's avatar, the bold nickname followed by the content, a relative time, and a nested
 * RecyclerView of replies. The replies are fed by a new CommentsChildAdapter on every bind. The
 * adapter registers itself as each child's listener and forwards those callbacks. As a result,
 * row, delete and reply clicks all reach the one OnCommentItemClickListener given to
 * setOnCommentItemClickListener, with type 0 from top-level rows and 1 from replies. updateData
 * replaces the list, addData appends to it, and addChildData puts a new reply at the head of its
 * parent's reply list.
 */
package cn.gardarel.refuel.ui.forum.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.general.Config;
import cn.gardarel.refuel.model.ForumCommentBean;
import cn.gardarel.refuel.ui.forum.OnCommentItemClickListener;
import cn.gardarel.refuel.ui.forum.controller.ForumDetailsActivity;
import cn.gardarel.refuel.ui.forum.controller.ForumPersonalCenterActivity;
import cn.gardarel.refuel.utils.FileUtil.StringUtils;
import cn.gardarel.refuel.utils.GlideUtil.GlideImgManager;
import cn.gardarel.refuel.utils.TimeUtils;
import cn.gardarel.refuel.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnCommentItemClickListener so that it can act as the listener of every child adapter
 * it creates.
 */
public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentViewHolder> implements View.OnClickListener, OnCommentItemClickListener {
    
    private LayoutInflater inflater;
    private FragmentActivity mContext;
    private List<ForumCommentBean> beans;
    private OnCommentItemClickListener mListener;
    private OnCommentBackListener mListener2;
    /**
     * Child adapter of the most recently bound row. It is replaced on every onBindViewHolder, so
     * updateChildData acts on that row only.
     */
    private CommentsChildAdapter mAdapter;
    private RecyclerView mRecyclerView;
    
    /**
     * The list starts empty rather than null, so addData can append before any updateData and
     * getList has a list to return.
     */
    public CommentsAdapter(ForumDetailsActivity mContext) {
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
        beans = new ArrayList<>();
    
    }
    
    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_forum_comments_item, parent, false);
        return new CommentViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        ForumCommentBean bean = beans.get(position);
        Config mConfig = AppApplication.Companion.getAppApplication().getConfig();
        // The delete area is shown only on comments whose userId equals the signed-in user's id
        // held in the application Config.
        if (mConfig.getUserId().equals(bean.getUserId())) {
            holder.ivDeleteLayout.setVisibility(View.VISIBLE);
        } else {
            holder.ivDeleteLayout.setVisibility(View.GONE);
        }
        String nickName = bean.getNickName();
        String content = bean.getContent();
        // A null or empty nickname or content is turned into "", so the concatenation below never
        // inserts the text "null".
        if (!StringUtils.hasLength(nickName)) {
            nickName = "";
        }
        if (!StringUtils.hasLength(content)) {
            content = "";
        }
        // Nickname and content are HTML-escaped before the markup is built, so user text such as
        // "a<b" becomes "a&lt;b" and shows literally instead of being read as a tag. A full-width
        // colon separates the name from the text.
        String formatRemark = "<b><font color=\"#ff333333\" font-weight=\"bold\">" + TextUtils.htmlEncode(nickName) + "：" + "</font></b>" + "<font color=\"#ff333333\">" + TextUtils.htmlEncode(content) + "</font>";
        holder.name.setText(Html.fromHtml(formatRemark));
        
        if (bean.getUserAvatar() != null && bean.getUserAvatar() != null) {
            // The default head image is used both as the placeholder and as the error image while
            // the avatar URL loads.
            GlideImgManager.glideImageLoader(bean.getUserAvatar(), R.mipmap.ic_head_img_default, R.mipmap.ic_head_img_default, holder.header);
        }
        
        if (bean.getCreateDate() != null) {
            // TimeUtils.timeConversion turns the stored creation date into the displayed time
            // text.
            holder.time.setText(TimeUtils.timeConversion(bean.getCreateDate()));
        }
        
        // The child is given this row's position, which it sends back as the position in its click
        // callbacks, so reply clicks identify the parent row.
        mAdapter = new CommentsChildAdapter(holder.recyclerView.getContext(), position);
        mAdapter.setOnCommentItemClickListener(this);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.recyclerView.getContext()));
        holder.recyclerView.setAdapter(mAdapter);
        // Passing this comment's id makes the child stamp it as parentId on every reply, which
        // addChildData later matches against.
        mAdapter.addData(bean.getReplyCommentList(),bean.getId());
        
        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Type 0 marks a click on a top-level comment. Replies report 1 through
                    // onItemClick below.
                    mListener.onItemClick(position, bean, 0);
                }
            }
        });
        
        holder.ivDeleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onDeleteClick(position, bean, 0);
                }
            }
        });
        
        holder.header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the comment author's profile. The cast requires the row's context to be an
                // Activity.
                ForumPersonalCenterActivity.startAction((Activity) holder.header.getContext(),bean.getUserId());
            }
        });
    }
    
    @Override
    public int getItemCount() {
        return (beans != null ? beans.size() : 0);
    }
    
    /**
     * Looks up the row's views once per inflated layout, so binding does no view searches.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        RoundImageView header;
        TextView time;
        TextView name;
        RecyclerView recyclerView;
        ConstraintLayout commentLayout;
        ImageView delete;
        RelativeLayout ivDeleteLayout;
        
        public CommentViewHolder(View itemView) {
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
    
    public void setOnCommentItemClickListener(OnCommentItemClickListener listener) {
        mListener = listener;
    }
    
    public void setOnCommentBackListener(OnCommentBackListener listener) {
        mListener2 = listener;
    }
    
    /**
     * Does nothing. Every clickable view gets its own listener in onBindViewHolder instead.
     */
    @Override
    public void onClick(View view) {
    
    }
    
    public void updateData(List<ForumCommentBean> forumCommentBeans) {
        if (forumCommentBeans == null) return;
        // The caller's list becomes the adapter's list itself, so addData and addChildData later
        // modify that same list.
        beans = forumCommentBeans;
        notifyDataSetChanged();
    }
    
    public void addData(List<ForumCommentBean> forumCommentBeans) {
        if (forumCommentBeans == null) return;
        beans.addAll(forumCommentBeans);
        notifyDataSetChanged();
    }
    
    /**
     * Returns the live list, not a copy.
     */
    public List<ForumCommentBean> getList() {
        return beans;
    }
    
    @Override
    public void onItemClick(int position, ForumCommentBean bean,int type) {
        // Forwards a reply click unchanged: position is the parent row from the child and type is
        // 1.
        if (mListener != null) {
            mListener.onItemClick(position, bean,type);
        }
    }
    
    @Override
    public void onDeleteClick(int position, ForumCommentBean bean,int type) {
        if (mListener != null) {
            mListener.onDeleteClick(position, bean,type);
        }
    }
    
    public void updateChildData(List<ForumCommentBean> list) {
        // Before any row has been bound there is no child adapter, and the call does nothing.
        if (mAdapter == null) return;
        mAdapter.updateData(list);
    }
    
    /**
     * The new reply goes first in the reply list of every top-level comment whose id equals the
     * reply's parentId. position is only logged.
     */
    public void addChildData(ForumCommentBean bean, int position) {
        // Returns without inserting if no row has been bound yet, even when beans holds the parent
        // comment.
        if (mAdapter == null) return;
        
        for (ForumCommentBean b : beans) {
            // TextUtils.equals also treats two null ids as equal.
            if (TextUtils.equals(bean.getParentId(), b.getId())){
                // A new list is built rather than the old one being modified. For example, parent
                // "7" with replies [r1, r2] plus a reply whose parentId is "7" ends up as [new,
                // r1, r2].
                List<ForumCommentBean> list = new ArrayList<>();
                list.add(bean);
                if (b.getReplyCommentList() != null) {
                    list.addAll(b.getReplyCommentList());
                }
                b.setReplyCommentList(list);
            }
            // The redraw rebinds every row, and each rebind builds a fresh child adapter from the
            // updated reply lists.
            notifyDataSetChanged();
        }
        Log.i("position", "" + position);
    }
    
    public interface OnCommentBackListener {
        void onSuccess();
    }
}
