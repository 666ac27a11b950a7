/*
 * Binds user search results into a RecyclerView, with one holder per visible row showing nickname,
 * avatar and a follow icon. updateData replaces the list and addData appends to it, and both
 * ignore null input. onBindViewHolder resets every view it sets so recycled holders show the
 * current user. Icon taps go to the listener from setOnItemClickListener with the row's bound
 * position. The two notifyItem overloads rewrite matching users and redraw the whole list.
 */
package cn.gardarel.refuel.ui.forum.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.model.UserByFollowedBean;
import cn.gardarel.refuel.ui.forum.controller.ForumPersonalCenterActivity;
import cn.gardarel.refuel.utils.FileUtil.StringUtils;
import cn.gardarel.refuel.utils.GlideUtil.GlideImgManager;
import cn.gardarel.refuel.utils.photo.CircleImage;

import java.util.ArrayList;
import java.util.List;

public class UsersSearchAllAdapter extends RecyclerView.Adapter<UsersSearchAllAdapter.FollowsViewHolder> {

    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Starts as an empty list so addData works before any updateData call.
     */
    private List<UserByFollowedBean> beans;
    private OnItemClickListener mListener;

    public UsersSearchAllAdapter(Context context) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
        this.beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public UsersSearchAllAdapter.FollowsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take layout params from the
        // RecyclerView while leaving the attaching to the RecyclerView.
        View view = inflater.inflate(R.layout.layout_item_user_search, parent, false);
        return new UsersSearchAllAdapter.FollowsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UsersSearchAllAdapter.FollowsViewHolder holder, int position) {
        final UserByFollowedBean bean = beans.get(position);
        // An empty nickname or avatar clears the recycled holder's earlier text or shows the default
        // image, so a reused row does not show a previous user's values.
        if (StringUtils.hasLength(bean.getNickName())) {
            holder.tvName.setText(bean.getNickName());
        } else {
            holder.tvName.setText("");
        }
        if (StringUtils.hasLength(bean.getUserAvatar())) {
            GlideImgManager.glideImageLoader(bean.getUserAvatar(),R.mipmap.ic_head_img_default
                    ,R.mipmap.ic_head_img_default,holder.userPic);
        } else {
            holder.userPic.setImageResource(R.mipmap.ic_head_img_default);
        }
        // Throws if getUserId is null. Visibility is restored when the holder is rebound to
        // another user's row.
        if(bean.getUserId().equals(AppApplication.Companion.getAppApplication().getConfig().getUserId())){
            holder.ivLike.setVisibility(View.GONE);
        }else {
            holder.ivLike.setVisibility(View.VISIBLE);
            // A status of "1" shows icon_unlike; any other value, including null, shows icon_like.
            if("1".equals(bean.getAttentionStatus())) {
                holder.ivLike.setImageResource(R.mipmap.icon_unlike);
            } else {
                holder.ivLike.setImageResource(R.mipmap.icon_like);
            }
        }

        // position and bean are captured when the row is bound, so a tap reports the position that
        // row had at that bind.
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(position, bean);
                Log.i("position", position + "," + bean.getAttentionFlag());

            }
        });

        holder.forumHeadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumPersonalCenterActivity.startAction((Activity) mContext, bean.getUserId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return beans != null ? beans.size() : 0;
    }

    /**
     * Looks up the row's views once per holder so binding does not repeat findViewById for each
     * row.
     */
    class FollowsViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout forumHeadLayout;
        private RelativeLayout mainMineUserTotal;
        private CircleImage userPic;
        private TextView tvName;
        private ImageView ivLike;

        public FollowsViewHolder(View itemView) {
            super(itemView);
            forumHeadLayout = itemView.findViewById(R.id.forum_head_layout);
            mainMineUserTotal = itemView.findViewById(R.id.main_mine_user_total);
            userPic = itemView.findViewById(R.id.user_pic);
            ivLike = itemView.findViewById(R.id.iv_like);
            tvName = itemView.findViewById(R.id.name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, UserByFollowedBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }


    /**
     * A null list is ignored and the current rows stay. Otherwise the caller's list is stored by
     * reference, so addData later appends into that same list object.
     */
    public void updateData(List<UserByFollowedBean> userByFollowedBeans) {
        if (null == userByFollowedBeans) {
            return;
        }
        this.beans = userByFollowedBeans;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list and redraws every row. For example, 10 loaded users plus a page
     * of 5 gives getItemCount 15.
     */
    public void addData(List<UserByFollowedBean> userByFollowedBeans) {
        if (null == userByFollowedBeans) {
            return;
        }
        this.beans.addAll(userByFollowedBeans);
        notifyDataSetChanged();
    }

    /**
     * Every entry whose user id matches is replaced by the given object, so later edits to that
     * object show in those rows. The given bean must have a non-null user id.
     */
    public void notifyItem(UserByFollowedBean bean) {
        for (int i = 0; i < beans.size(); i++) {
            final UserByFollowedBean bean1 = beans.get(i);
            if (bean.getUserId().equals(bean1.getUserId())) {
                beans.set(i, bean);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The first argument is compared with each user id, and each match gets the new attention
     * flag. onBindViewHolder picks the icon from getAttentionStatus, not from this flag, so this
     * call leaves the icon unchanged; the flag only appears in the tap log.
     */
    public void notifyItem(String attention, int attentionFlag) {
        for (int i = 0; i < beans.size(); i++) {
            final UserByFollowedBean bean = beans.get(i);
            if (attention.equals(bean.getUserId())) {
                bean.setAttentionFlag(attentionFlag);
                beans.set(i, bean);
            }
        }
        notifyDataSetChanged();
    }
}
