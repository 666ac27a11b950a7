/*
 * Lists users as rows, each with an avatar, a nickname and a follow icon. The icon is hidden on
 * the signed-in user's own row. On other rows it shows icon_unlike when attentionFlag is 1 and
 * icon_like for any other value. Tapping the icon gives the position and bean to the
 * OnItemClickListener. The list is then refreshed through notifyItem, which either replaces beans
 * with a matching id or sets attentionFlag on rows with a given userId, and it redraws all rows in
 * both cases. Tapping the avatar opens that user's profile.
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

public class FollowsAdapter extends RecyclerView.Adapter<FollowsAdapter.FollowsViewHolder> {

    private LayoutInflater inflater;
    private Context mContext;
    private List<UserByFollowedBean> beans;
    private OnItemClickListener mListener;

    public FollowsAdapter(Context mContext) {
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
        beans = new ArrayList<>();
    }

    @Override
    public FollowsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_follow_item, parent,false);
        return new FollowsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FollowsViewHolder holder, int pos) {
        UserByFollowedBean bean = beans.get(pos);
        // The nickname is written only when non-empty, so an empty name leaves the text view as it
        // was.
        if (StringUtils.hasLength(bean.getNickName())){
            holder.tvName.setText(bean.getNickName());
        }

        if (StringUtils.hasLength(bean.getUserAvatar())){
            // The default head image serves as both the placeholder and the error image.
            GlideImgManager.glideImageLoader(bean.getUserAvatar(), R.mipmap.ic_head_img_default, R.mipmap.ic_head_img_default, holder.userPic);
        }else {
            GlideImgManager.glideImageLoader(bean.getUserAvatar(), R.mipmap.ic_head_img_default, R.mipmap.ic_head_img_default, holder.userPic);
        }

        // The user's own row gets no follow icon, so they cannot act on themselves.
        if(bean.getUserId().equals(AppApplication.Companion.getAppApplication().getConfig().getUserId())){
            holder.ivLike.setVisibility(View.GONE);
        }else {
            holder.ivLike.setVisibility(View.VISIBLE);
            // An attentionFlag of 1 selects icon_unlike. Every other value selects icon_like.
            if(bean.getAttentionFlag() == 1){
                holder.ivLike.setImageResource(R.mipmap.icon_unlike);
            }else {
                holder.ivLike.setImageResource(R.mipmap.icon_like);
            }
        }

        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // attentionFlag is not changed here. notifyItem(String, int) is where it gets set.
                mListener.onItemClick(pos,bean);
                Log.i("position",pos+","+bean.getAttentionFlag());
            }
        });

        holder.userPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires the Context given to the constructor to be an Activity.
                ForumPersonalCenterActivity.startAction((Activity) mContext,bean.getUserId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return (beans != null ? beans.size() : 0);
    }

    class FollowsViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout forumHeadLayout;
        private RelativeLayout mainMineUserTotal;
        private CircleImage userPic;
        private ImageView ivLike;
        private TextView tvName;

        public FollowsViewHolder(View itemView) {
            super(itemView);
            forumHeadLayout = itemView.findViewById(R.id.forum_head_layout);
            mainMineUserTotal = itemView.findViewById(R.id.main_mine_user_total);
            userPic = itemView.findViewById(R.id.user_pic);
            ivLike = itemView.findViewById(R.id.iv_like);
            tvName = itemView.findViewById(R.id.name);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mListener = listener;
    }

    public void updateData(List<UserByFollowedBean> userByFollowedBeans) {
        if(userByFollowedBeans == null) return;
        // The caller's list becomes the adapter's list object, so later addData calls append to
        // it.
        beans = userByFollowedBeans;
        notifyDataSetChanged();
    }

    public void addData(List<UserByFollowedBean> userByFollowedBeans) {
        if(userByFollowedBeans == null) return;
        beans.addAll(userByFollowedBeans);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener{
        void onItemClick(int position ,UserByFollowedBean userByFollowedBean);
    }

    public void notifyItem(UserByFollowedBean user){
        // Every entry whose id matches is replaced, not just the first one, and then the whole
        // list is redrawn.
        for (int i = 0; i < beans.size(); i++){
            UserByFollowedBean bean = beans.get(i);
            if (user.getId() == bean.getId()){
                beans.set(i,user);
            }
        }
        notifyDataSetChanged();
    }

    public void notifyItem(String userId,int attentionFlag){
        // userId must be non-null. For example, notifyItem("42", 1) sets flag 1 on every row whose
        // userId is "42", and after the redraw those rows show icon_unlike.
        for (int i = 0; i < beans.size(); i++){
            UserByFollowedBean bean = beans.get(i);
            if (userId.equals(bean.getUserId())) {
                bean.setAttentionFlag(attentionFlag);
                beans.set(i,bean);
            }
        }
        notifyDataSetChanged();
    }
}
