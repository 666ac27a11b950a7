/*
 * Shows user search results in a BaseAdapter list, one row per user with nickname, avatar and a
 * follow icon. updateDate swaps in the backing list and redraws. getView builds each row and hides
 * the follow icon on the signed-in user's own row. Taps on the icon go to the listener set through
 * setOnLikeClickListener, and notifyItem writes a new attention status into matching users and
 * redraws.
 */
package cn.gardarel.refuel.ui.forum.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.model.UserByFollowedBean;
import cn.gardarel.refuel.ui.forum.controller.ForumPersonalCenterActivity;
import cn.gardarel.refuel.utils.GlideUtil.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

public class UserSearchAdapter extends BaseAdapter {

    /**
     * Never null after construction, because updateDate turns a null result into an empty list.
     */
    private List<UserByFollowedBean> list;
    private OnLikeClickListener mListener;
    private Context context;

    public UserSearchAdapter(Context context, List<UserByFollowedBean> result) {
        this.context = context;
        updateDate(result);
    }

    /**
     * Stores the caller's list by reference rather than a copy, so later edits to that list show
     * up on the next redraw.
     */
    public void updateDate(List<UserByFollowedBean> result) {
        list = result == null ? new ArrayList<>() : result;
        notifyDataSetChanged();
    }

    /**
     * Exact, case-sensitive nickname match across all loaded users; entries with a null bean or
     * null nickname are skipped, and a null name finds nothing.
     */
    public boolean isContent(String name) {
        for (UserByFollowedBean bean : list) {
            if (bean != null && bean.getNickName() != null && bean.getNickName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public UserByFollowedBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so the GONE
        // visibility or icon choice of one row cannot carry over to another.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_user_search, null);
        final UserByFollowedBean bean = getItem(position);
        TextView mTvUserName = (TextView) view.findViewById(R.id.name);
        ImageView userPic = (ImageView) view.findViewById(R.id.user_pic);
        ImageView ivLike = (ImageView) view.findViewById(R.id.iv_like);
        if (null != bean) {
            mTvUserName.setText(bean.getNickName());
            GlideImgManager.glideImageLoader(bean.getUserAvatar(), R.mipmap.ic_head_img_default
                    , R.mipmap.ic_head_img_default, userPic);
            // The own-row check calls getUserId on the bean, so a null user id throws here.
            if (bean.getUserId().equals(AppApplication.Companion.getAppApplication().getConfig().getUserId())) {
                ivLike.setVisibility(View.GONE);
            } else {
                // An attention status of "1" shows icon_unlike; any other value, including null,
                // shows icon_like.
                if ("1".equals(bean.getAttentionStatus())) {
                    ivLike.setImageResource(R.mipmap.icon_unlike);
                } else {
                    ivLike.setImageResource(R.mipmap.icon_like);
                }
            }
        }
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onLikeClick(bean);
            }
        });
        view.findViewById(R.id.forum_head_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs the adapter's Context to be an Activity.
                ForumPersonalCenterActivity.startAction((Activity) context, bean.getUserId());
            }
        });
        return view;
    }

    public interface OnLikeClickListener {
        void onLikeClick(UserByFollowedBean bean);
    }

    /**
     * Updates every entry whose user id equals userId, so duplicates all change. userId must not
     * be null, because equals is called on it.
     */
    public void notifyItem(String attentionStatus, String userId) {
        for (int i = 0; i < list.size(); i++) {
            final UserByFollowedBean bean = list.get(i);
            if (userId.equals(bean.getUserId())) {
                bean.setAttentionStatus(attentionStatus);
                list.set(i, bean);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnLikeClickListener(OnLikeClickListener listener) {
        this.mListener = listener;
    }

}
