/*
 * Binds a list of ForumBean posts into RecyclerView rows that all come from one item layout, and
 * passes taps on a row to a single OnItemClickListener, most of them after logging a tracking
 * event. mForumBeanList is the shared state: setNewData replaces it, addNewData appends to it, and
 * the update, delete and change methods edit entries by post id or author id before asking
 * RecyclerView to rebind. onBindViewHolder reads mType and mUserId, both set by setType, to decide
 * how the follow button and the comment previews appear. The adapter does not flip like, collect
 * or follow state when a button is tapped. It reports the current state to the listener, and the
 * matching update method must be called afterwards to change what the row shows.
 */
package cn.gardarel.refuel.ui.forum.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.model.ForumBean;
import cn.gardarel.refuel.utils.FileUtil.StringUtils;
import cn.gardarel.refuel.utils.GlideUtil.GlideImgManager;
import cn.gardarel.refuel.utils.HtmlUtils;
import cn.gardarel.refuel.utils.TimeUtils;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ForumAdapter extends RecyclerView.Adapter<ForumAdapter.ViewHolder> {

    /**
     * These codes are only compared against mType in onBindViewHolder. With main, detail or
     * search, the follow button is configured; search also hides the comment previews. The
     * personal-center code matches no follow branch, so the follow button's visibility and image
     * are left as the layout or a recycled row set them.
     */
    public static int VALUE_INT_FORUM_MAIN_TYPE = 0x1001;
    public static int VALUE_INT_PERSONAL_CENTER_TYPE = 0x1002;
    public static int VALUE_INT_FORUM_DETAIL_TYPE = 0x1003;
    public static int VALUE_INT_FORUM_SEARCH_TYPE = 0x1004;
    private Context mContext;
    private List<ForumBean> mForumBeanList;
    /**
     * The viewer's id, compared with each post's createUser. When it is empty, the follow button
     * is shown with whatever image it already has, and no followed or unfollowed icon is chosen.
     */
    private String mUserId;
    /**
     * Starts at 0, which matches none of the type codes. Until setType runs, the follow block is
     * skipped and comment previews are shown.
     */
    private int mType;
    /**
     * One-shot flag set by updateItemZan when a like goes from "0" to "1". It is not tied to a
     * position: the first liked row bound after it is set plays zan_anim and clears it.
     */
    private boolean isAnimate;

    /**
     * May be null. Every click handler then returns at once, so no tracking event is logged
     * either.
     */
    private OnItemClickListener mListener;

    /**
     * Each callback receives the state as it was before the tap. For example, tapping like on a
     * post whose likeStatus is "1" calls onZan(id, "1"), and the row only changes when the caller
     * later runs updateItemZan.
     */
    public interface OnItemClickListener{

        void onItemClick(ForumBean forumBean);

        void onUser(String userId);

        void onFollow(String userId, String attentionStatus);

        void onZan(long articleId, String likeStatus);

        void onCollect(long articleId, String collectStatus);

        void onShare(ForumBean forumBean);

        void onReply(ForumBean forumBean);

    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The list starts empty rather than null, so getItemCount returns 0 before any data arrives.
     */
    public ForumAdapter(Context context) {
        this.mContext = context;
        mForumBeanList = new ArrayList<>();

    }

    /**
     * A null argument is ignored and the old rows stay. Otherwise the caller's list object itself
     * becomes the backing list, so later changes to it by either side, including addNewData's
     * addAll, affect the shown rows.
     */
    public void setNewData(List<ForumBean> forumBeanList){
        if (forumBeanList == null){
            return;
        }
        mForumBeanList = forumBeanList;
        notifyDataSetChanged();
    }

    /**
     * Appends the new posts after the existing ones and then rebinds every row instead of
     * notifying an inserted range.
     */
    public void addNewData(List<ForumBean> forumBeanList){
        if (forumBeanList == null){
            return;
        }
        if (mForumBeanList == null){
            mForumBeanList = forumBeanList;
        } else {
            mForumBeanList.addAll(forumBeanList);
        }

        notifyDataSetChanged();
    }

    /**
     * Matches by id across the whole list and replaces every entry with that id with the same
     * passed object. Null entries are skipped, and the whole list is rebound afterwards.
     */
    public void updateItemData(ForumBean forumBean){
        if (forumBean == null){
            return;
        }
        if (mForumBeanList == null){
            return;
        }
        for (int index = 0; index < mForumBeanList.size(); index++) {
            ForumBean currentForumBean = mForumBeanList.get(index);
            if (currentForumBean == null) {continue;}
            if (currentForumBean.id == forumBean.id) {
                mForumBeanList.set(index, forumBean);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Toggles attentionStatus on every post whose createUser equals the given id: "1" becomes "0",
     * and any other value, null included, becomes "1". A null entry ends the method at once, so
     * later rows are left unchanged and no rebind is requested.
     */
    public void updateItemFollow(String strAttentionUserId){
        if (TextUtils.isEmpty(strAttentionUserId)) {return;}
        if (mForumBeanList == null){return;}
        for (int index = 0; index < mForumBeanList.size(); index++) {

            ForumBean forumBean = mForumBeanList.get(index);
            if (forumBean == null) {return;}
            if (strAttentionUserId.equals(forumBean.createUser)){

                String strAttentionStatus = forumBean.attentionStatus;
                if ("1".equals(strAttentionStatus)){
                    mForumBeanList.get(index).attentionStatus = "0";
                } else {
                    mForumBeanList.get(index).attentionStatus = "1";
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Toggles likeStatus on the first post with this id and rebinds only that row. Trace: a status
     * of "0" becomes "1" and sets isAnimate, so the rebind plays the like animation. A status of
     * "1" becomes "0" with no animation. A null status becomes "1" but does not set isAnimate,
     * because only the exact value "0" does.
     */
    public void updateItemZan(long lArticleId) {
        if (mForumBeanList == null){return;}
        for (int index = 0; index < mForumBeanList.size(); index++) {

            ForumBean forumBean = mForumBeanList.get(index);
            if (forumBean == null) {return;}
            if (lArticleId == forumBean.id){

                String strLikeStatus = forumBean.likeStatus;
                if ("1".equals(strLikeStatus)){
                    mForumBeanList.get(index).likeStatus = "0";
                } else {
                    mForumBeanList.get(index).likeStatus = "1";
                }
                notifyItemChanged(index);
                // notifyItemChanged only schedules the rebind for a later layout pass, so setting
                // isAnimate after it still takes effect before onBindViewHolder runs.
                if ("0".equals(strLikeStatus)) {
                    isAnimate = true;
                }
                break;
            }
        }
    }

    /**
     * Toggles collectStatus the same way as updateItemZan, stopping at the first matching id. It
     * rebinds every row and plays no animation.
     */
    public void updateItemCollect(long lArticleId) {
        if (mForumBeanList == null){return;}
        for (int index = 0; index < mForumBeanList.size(); index++) {

            ForumBean forumBean = mForumBeanList.get(index);
            if (forumBean == null) {return;}
            if (lArticleId == forumBean.id){

                String strCollectStatus = forumBean.collectStatus;
                if ("1".equals(strCollectStatus)){
                    mForumBeanList.get(index).collectStatus = "0";
                } else {
                    mForumBeanList.get(index).collectStatus = "1";
                }
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Both values drive per-row decisions in onBindViewHolder, so all rows are rebound to apply
     * them.
     */
    public void setType(String strUserId, int nType){
        mUserId = strUserId;
        mType = nType;
        notifyDataSetChanged();
    }

    /**
     * Walks backwards so that removing an index does not shift entries not yet visited. For
     * authors [A, B, A], removing A takes index 2 and then index 0, and B survives at index 0.
     */
    public void deleteArticleByUserId(String strUserId) {
        if (TextUtils.isEmpty(strUserId)){
            return;
        }
        if (mForumBeanList == null){return;}
        for (int index = mForumBeanList.size() - 1; index >= 0; index--) {
            ForumBean forumBean = mForumBeanList.get(index);
            if (forumBean == null) {continue;}
            if (strUserId.equals(forumBean.createUser)){
                mForumBeanList.remove(index);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Takes comma-separated ids. For example, "12,,15" splits into "12", "" and "15", and the
     * empty part is skipped. Each remaining part goes through Long.valueOf, so a non-numeric part
     * throws NumberFormatException. Ids processed before it have already been removed from the
     * list by then, and no rebind is requested.
     */
    public void deleteArticleByArticleId(String strArticleIds) {
        if (TextUtils.isEmpty(strArticleIds)){
            return;
        }
        if (mForumBeanList == null){return;}
        String[] articleIds = strArticleIds.split(",");
        if (articleIds == null){return;}
        for (int i = 0; i < articleIds.length; i++) {
            String strArticleId = articleIds[i];
            if (TextUtils.isEmpty(strArticleId)){
                continue;
            }
            for (int index = mForumBeanList.size() - 1; index >= 0; index--) {
                ForumBean forumBean = mForumBeanList.get(index);
                if (forumBean == null) {continue;}
                // Long.valueOf returns a Long that is unboxed for comparison with the primitive
                // id, so this compares values, not references.
                if (Long.valueOf(strArticleId) == forumBean.id){
                    mForumBeanList.remove(index);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Sets, rather than toggles, the given status on every post by this author. An empty id or
     * status leaves the list untouched.
     */
    public void changeAttentionStatusByUserId(String strUserId, String strAttentionStatus) {
        if (TextUtils.isEmpty(strUserId)){
            return;
        }
        if (TextUtils.isEmpty(strAttentionStatus)){
            return;
        }
        if (mForumBeanList == null){return;}
        for (int index = mForumBeanList.size() - 1; index >= 0; index--) {

            ForumBean forumBean = mForumBeanList.get(index);
            if (forumBean == null) {continue;}
            if (strUserId.equals(forumBean.createUser)){
                mForumBeanList.get(index).attentionStatus = strAttentionStatus;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // mForumBeanList is never null here: the constructor sets it, and both setters reject a
        // null list.
        return mForumBeanList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // There is a single view type, so every row uses this layout. Passing false for
        // attachToRoot leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_forum_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Holders are recycled, so most branches below set visibility in both directions to clear
        // what a previous post left. A null entry returns before any of that, so the row keeps the
        // previous post's content.
        final ForumBean forumBean = mForumBeanList.get(position);
        if (forumBean == null) {return;}
        GlideImgManager.glideLoader( forumBean.userAvatar,
                R.mipmap.ic_head_img_default, R.mipmap.ic_head_img_default, holder.ivForumItemAvatar);
        holder.tvForumItemUserName.setText(forumBean.nickName);

        // For an empty mUserId the button is made visible but keeps its previous image. The
        // followed or unfollowed icon is chosen only when a viewer id is set and the post is not
        // the viewer's own.
        if (mType == VALUE_INT_FORUM_MAIN_TYPE || mType == VALUE_INT_FORUM_DETAIL_TYPE || mType == VALUE_INT_FORUM_SEARCH_TYPE) {

            if (TextUtils.isEmpty(mUserId)) {
                holder.ivForumItemFollow.setVisibility(View.VISIBLE);
            } else if (mUserId.equals(forumBean.createUser)) {
                // 是自己发贴不显示关注按钮
                holder.ivForumItemFollow.setVisibility(View.GONE);
            } else {
                holder.ivForumItemFollow.setVisibility(View.VISIBLE);
                // A status of "1" selects icon_unlike, and any other value, null included, selects
                // icon_like.
                if ("1".equals(forumBean.attentionStatus)) {
                    holder.ivForumItemFollow.setImageResource(R.mipmap.icon_unlike);
                } else {
                    holder.ivForumItemFollow.setImageResource(R.mipmap.icon_like);
                }
            }
        }

        // Only essenceFlag "1" shows the badge; null or any other value hides it.
        if ("1".equals(forumBean.essenceFlag)){
            holder.ivForumItemBoutiqueImage.setVisibility(View.VISIBLE);
        } else {
            holder.ivForumItemBoutiqueImage.setVisibility(View.GONE);
        }

        // viewType "1" shows the body as HTML with no title. Raw newlines are turned into <br />
        // because Html.fromHtml treats a plain newline as ordinary whitespace and would join the
        // lines. FROM_HTML_MODE_LEGACY is used on Android N and later, and the one-argument form
        // on older releases.
        if ("1".equals(forumBean.viewType)) {
            holder.tvForumItemTitle.setVisibility(View.GONE);
            holder.tvForumItemContent.setVisibility(View.VISIBLE);
            holder.tvForumItemContentShowAll.setVisibility(View.VISIBLE);
            String strContent = "";
            if (!TextUtils.isEmpty(forumBean.content)){
                strContent = forumBean.content.replace("\n", "<br />");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.tvForumItemContent.setText(Html.fromHtml(strContent, Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.tvForumItemContent.setText(Html.fromHtml(strContent));
            }
        } else {
            // Other view types show the title. The body is still prepared with tags stripped and
            // leading and trailing newlines trimmed, so it is ready when the no-cover branch
            // further down makes it visible.
            holder.tvForumItemTitle.setVisibility(View.VISIBLE);
            holder.tvForumItemTitle.setText(forumBean.title);
            holder.tvForumItemContent.setVisibility(View.GONE);
            holder.tvForumItemContentShowAll.setVisibility(View.GONE);

            String strContent = HtmlUtils.stripHtml(forumBean.content);
            String strNewContent = HtmlUtils.trimFirstAndLastChar(strContent, "\n");
            holder.tvForumItemContent.setText(strNewContent);
        }

        // INVISIBLE rather than GONE hides the release time while keeping its space in the row.
        if ("1".equals(forumBean.userType)) {
            holder.tvForumItemTime.setVisibility(View.INVISIBLE);
        } else {
            holder.tvForumItemTime.setVisibility(View.VISIBLE);
            holder.tvForumItemTime.setText(TimeUtils.timeConversion(forumBean.releaseDate));
        }

        // For viewType "1" only the first picture is loaded. A badge such as "3图" appears only
        // when there is more than one picture. An empty first URL hides the whole image area even
        // if later entries are filled.
        if ("1".equals(forumBean.viewType)) {
            holder.tvForumItemImageNum.setVisibility(View.VISIBLE);
            holder.flForumItemImageLayout.setVisibility(View.VISIBLE);
            List<String> picList = forumBean.picLs;
            if (picList != null && picList.size() > 0){
                holder.flForumItemImageLayout.setVisibility(View.VISIBLE);
                String strPic = picList.get(0);
                if (!TextUtils.isEmpty(strPic)) {
                    if (picList.size() > 1){
                        holder.tvForumItemImageNum.setVisibility(View.VISIBLE);
                        holder.tvForumItemImageNum.setText(picList.size() + "图");
                    } else {
                        holder.tvForumItemImageNum.setVisibility(View.GONE);
                    }
                    GlideImgManager.glideImageLoader(strPic, R.mipmap.ic_rectangle_default,
                            R.mipmap.ic_rectangle_default, holder.ivForumItemImage);
                } else {
                    holder.tvForumItemImageNum.setVisibility(View.GONE);
                    holder.flForumItemImageLayout.setVisibility(View.GONE);
                }
            } else {
                holder.tvForumItemImageNum.setVisibility(View.GONE);
                holder.flForumItemImageLayout.setVisibility(View.GONE);
            }
        } else {
            // Other view types show the cover picture in place of the text preview when coverPic
            // has content. Without a cover, the preview text is shown and the image area is
            // hidden.
            holder.tvForumItemImageNum.setVisibility(View.GONE);
            if (StringUtils.hasLength(forumBean.coverPic)){
                holder.flForumItemImageLayout.setVisibility(View.VISIBLE);
                holder.tvForumItemContent.setVisibility(View.GONE);
                holder.tvForumItemContentShowAll.setVisibility(View.GONE);
                GlideImgManager.glideImageLoader(forumBean.coverPic, R.mipmap.ic_rectangle_default,
                        R.mipmap.ic_rectangle_default, holder.ivForumItemImage);
            } else {
                holder.flForumItemImageLayout.setVisibility(View.GONE);
                holder.tvForumItemContent.setVisibility(View.VISIBLE);
                holder.tvForumItemContentShowAll.setVisibility(View.VISIBLE);
            }
        }

        // A like that isAnimate marks also plays zan_anim once here, and the flag is cleared in
        // the same bind.
        if ("1".equals(forumBean.likeStatus)) {
            holder.ivForumItemContentZan.setImageResource(R.mipmap.item_home_car_club_zan_ok);
            if (isAnimate) {
                holder.ivForumItemContentZan.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.zan_anim));
                isAnimate = false;
            }
        } else {
            holder.ivForumItemContentZan.setImageResource(R.mipmap.item_home_car_club_zan);
        }

        if ("1".equals(forumBean.collectStatus)) {
            holder.ivForumItemContentCollect.setImageResource(R.mipmap.ic_item_collect_ok);
        } else {
            holder.ivForumItemContentCollect.setImageResource(R.mipmap.item_home_car_club_collect);
        }

        List<ForumBean.CommentBean> commentList = forumBean.commentList;
        // Comment previews appear when the post has comments and the adapter is not in search
        // mode.
        if (commentList != null && commentList.size() > 0 && mType != VALUE_INT_FORUM_SEARCH_TYPE){
            holder.mLLForumItemCommentLayout.setVisibility(View.VISIBLE);

            int nCommentListSize = commentList.size();
            // Only indexes 0 to 2 are drawn; later comments are ignored. Drawing row 0 hides rows
            // two and three, and drawing row 1 hides row three. This way a recycled holder that
            // showed three previews shrinks to match a post with fewer.
            for (int i = 0; i < nCommentListSize; i++) {
                ForumBean.CommentBean commentBean = commentList.get(i);
                if (commentBean == null) {continue;}
                if (i == 0) {
                    holder.llForumItemCommentLayoutOne.setVisibility(View.VISIBLE);
                    holder.llForumItemCommentLayoutTwo.setVisibility(View.GONE);
                    holder.llForumItemCommentLayoutThree.setVisibility(View.GONE);

                    String strReplyNickName = commentBean.replyNickName;
                    // With a reply name set, the two text views read together as "A 回复 @B：", where
                    // A is replyNickName and B is nickName. Without one, only "B：" is shown and
                    // the second view is hidden.
                    if (!TextUtils.isEmpty(strReplyNickName)){
                        holder.tvForumItemCommentReplyNameOne.setVisibility(View.VISIBLE);
                        holder.tvForumItemCommentNameOne.setText(strReplyNickName + " 回复 ");
                        holder.tvForumItemCommentReplyNameOne.setText("@" + commentBean.nickName + "：");
                    } else {
                        holder.tvForumItemCommentReplyNameOne.setVisibility(View.GONE);
                        holder.tvForumItemCommentNameOne.setText(commentBean.nickName + "：");
                    }
                    holder.tvForumItemCommentContentOne.setText(commentBean.content);
                } else if (i == 1) {
                    holder.llForumItemCommentLayoutTwo.setVisibility(View.VISIBLE);
                    holder.llForumItemCommentLayoutThree.setVisibility(View.GONE);

                    String strReplyNickName = commentBean.replyNickName;
                    if (!TextUtils.isEmpty(strReplyNickName)){
                        holder.tvForumItemCommentReplyNameTwo.setVisibility(View.VISIBLE);
                        holder.tvForumItemCommentNameTwo.setText(strReplyNickName + " 回复 ");
                        holder.tvForumItemCommentReplyNameTwo.setText("@" + commentBean.nickName + "：");
                    } else {
                        holder.tvForumItemCommentReplyNameTwo.setVisibility(View.GONE);
                        holder.tvForumItemCommentNameTwo.setText(commentBean.nickName + "：");
                    }
                    holder.tvForumItemCommentContentTwo.setText(commentBean.content);
                } else if (i == 2) {
                    holder.llForumItemCommentLayoutThree.setVisibility(View.VISIBLE);

                    String strReplyNickName = commentBean.replyNickName;
                    if (!TextUtils.isEmpty(strReplyNickName)){
                        holder.tvForumItemCommentReplyNameThree.setVisibility(View.VISIBLE);
                        holder.tvForumItemCommentNameThree.setText(strReplyNickName + " 回复 ");
                        holder.tvForumItemCommentReplyNameThree.setText("@" + commentBean.nickName + "：");
                    } else {
                        holder.tvForumItemCommentReplyNameThree.setVisibility(View.GONE);
                        holder.tvForumItemCommentNameThree.setText(commentBean.nickName + "：");
                    }
                    holder.tvForumItemCommentContentThree.setText(commentBean.content);
                }
            }

            // For commentCount 5 the link reads "查看5条评论"; a count of 0 or less hides it.
            if (forumBean.commentCount > 0L) {
                holder.tvForumItemCommentNum.setVisibility(View.VISIBLE);
                holder.tvForumItemCommentNum.setText("查看" + forumBean.commentCount + "条评论");
            } else {
                holder.tvForumItemCommentNum.setVisibility(View.GONE);
            }
            // setFlags replaces every paint flag, which clears anti-aliasing. The next line turns
            // anti-aliasing back on after the underline is set.
            holder.tvForumItemCommentNum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
            holder.tvForumItemCommentNum.getPaint().setAntiAlias(true);
        } else {
            holder.mLLForumItemCommentLayout.setVisibility(View.GONE);
        }

        // Listeners are reattached on every bind and capture the post bound at that moment. After
        // updateItemData swaps an object and the row rebinds, taps report the new object.
        holder.llForumItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mListener == null) {return;}
                UmTrackUtils.umTrackHaveParameter(mContext, "index_articlelist", "帖子点击");
                mListener.onItemClick(forumBean);

            }
        });

        // Tapping the author area reports createUser, which may be null if the post carries none.
        holder.llForumItemUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mListener == null) {return;}
                UmTrackUtils.umTrackHaveParameter(mContext, "index_articlelist", "帖子点击");
                mListener.onUser(forumBean.createUser);

            }
        });

        // Passes the status before the toggle, so the caller can decide whether this tap means
        // follow or unfollow.
        holder.ivForumItemFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mListener == null) {return;}
                UmTrackUtils.umTrackHaveParameter(mContext, "index_listfollow1", "车友会列表关注");
                mListener.onFollow(forumBean.createUser, forumBean.attentionStatus);

            }
        });

        // Unlike the other buttons, the like button logs no tracking event before calling the
        // listener.
        holder.ivForumItemContentZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mListener == null) {return;}
                mListener.onZan(forumBean.id, forumBean.likeStatus);

            }
        });

        // Logs two tracking events, then reports the pre-tap collect status.
        holder.ivForumItemContentCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mListener == null) {return;}
                UmTrackUtils.umTrackHaveParameter(mContext, "index_listcollection1", "车友会列表收藏");
                UmTrackUtils.umTrackHaveParameter(mContext, "index_collection1", "车友会收藏");
                mListener.onCollect(forumBean.id, forumBean.collectStatus);

            }
        });

        // Logs two tracking events before handing the whole post to onShare.
        holder.ivForumItemContentShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mListener == null) {return;}
                UmTrackUtils.umTrackHaveParameter(mContext, "index_listcollection1", "车友会列表收藏");
                UmTrackUtils.umTrackHaveParameter(mContext, "index_share", "分享");
                mListener.onShare(forumBean);

            }
        });

        // The reply button and the comment-count link further down both log the same two events
        // and both call onReply with the post.
        holder.ivForumItemContentReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mListener == null) {return;}
                UmTrackUtils.umTrackHaveParameter(mContext, "index_listcomment", "列表评论");
                UmTrackUtils.umTrackHaveParameter(mContext, "index_reply1", "车友会回复");
                mListener.onReply(forumBean);

            }
        });

        holder.tvForumItemCommentNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mListener == null) {return;}
                UmTrackUtils.umTrackHaveParameter(mContext, "index_listcomment", "列表评论");
                UmTrackUtils.umTrackHaveParameter(mContext, "index_reply1", "车友会回复");
                mListener.onReply(forumBean);

            }
        });
    }

    /**
     * Holds every view of one row, each looked up once so binds do not search the view tree again.
     * Each id must exist in view_forum_item; otherwise findViewById returns null and the first
     * bind that touches that view throws a NullPointerException.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout llForumItemLayout;
        private LinearLayout llForumItemUserLayout;
        private RoundImageView ivForumItemAvatar;
        private TextView tvForumItemUserName;
        private ImageView ivForumItemBoutiqueImage;
        private ImageView ivForumItemFollow;
        private FrameLayout flForumItemImageLayout;
        private ImageView ivForumItemImage;
        private TextView tvForumItemImageNum;
        private TextView tvForumItemTitle;
        private TextView tvForumItemContent;
        private TextView tvForumItemContentShowAll;
        private TextView tvForumItemTime;
        private ImageView ivForumItemContentZan;
        private ImageView ivForumItemContentCollect;
        private ImageView ivForumItemContentShare;
        private ImageView ivForumItemContentReply;

        /**
         * Wraps the three comment-preview rows and the comment-count link, so hiding it hides the
         * whole comment section.
         */
        private LinearLayout mLLForumItemCommentLayout;

        /**
         * Each of the three preview rows has a name view, a reply-name view and a content view,
         * filled for comments 0, 1 and 2.
         */
        private LinearLayout llForumItemCommentLayoutOne;
        private TextView tvForumItemCommentNameOne;
        private TextView tvForumItemCommentReplyNameOne;
        private TextView tvForumItemCommentContentOne;

        private LinearLayout llForumItemCommentLayoutTwo;
        private TextView tvForumItemCommentNameTwo;
        private TextView tvForumItemCommentReplyNameTwo;
        private TextView tvForumItemCommentContentTwo;

        private LinearLayout llForumItemCommentLayoutThree;
        private TextView tvForumItemCommentNameThree;
        private TextView tvForumItemCommentReplyNameThree;
        private TextView tvForumItemCommentContentThree;

        private TextView tvForumItemCommentNum;

        /**
         * The casts must match the widget types declared in the layout; a mismatch throws
         * ClassCastException when the holder is created.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            llForumItemLayout = (LinearLayout) itemView.findViewById(R.id.ll_forum_item_layout);
            llForumItemUserLayout = (LinearLayout) itemView.findViewById(R.id.ll_forum_item_user_layout);
            ivForumItemAvatar = (RoundImageView) itemView.findViewById(R.id.iv_forum_item_avatar);
            tvForumItemUserName = (TextView) itemView.findViewById(R.id.tv_forum_item_user_name);
            ivForumItemBoutiqueImage = (ImageView) itemView.findViewById(R.id.iv_forum_item_boutique_image);
            ivForumItemFollow = (ImageView) itemView.findViewById(R.id.iv_forum_item_follow);
            flForumItemImageLayout = (FrameLayout) itemView.findViewById(R.id.fl_forum_item_image_layout);
            ivForumItemImage = (ImageView) itemView.findViewById(R.id.iv_forum_item_image);
            tvForumItemImageNum = (TextView) itemView.findViewById(R.id.tv_forum_item_image_num);
            tvForumItemTitle = (TextView) itemView.findViewById(R.id.tv_forum_item_title);
            tvForumItemContent = (TextView) itemView.findViewById(R.id.tv_forum_item_content);
            tvForumItemContentShowAll = (TextView) itemView.findViewById(R.id.tv_forum_item_content_show_all);
            tvForumItemTime = (TextView) itemView.findViewById(R.id.tv_forum_item_time);
            ivForumItemContentZan = (ImageView) itemView.findViewById(R.id.iv_forum_item_content_zan);
            ivForumItemContentCollect = (ImageView) itemView.findViewById(R.id.iv_forum_item_content_collect);
            ivForumItemContentShare = (ImageView) itemView.findViewById(R.id.iv_forum_item_content_share);
            ivForumItemContentReply = (ImageView) itemView.findViewById(R.id.iv_forum_item_content_reply);

            mLLForumItemCommentLayout = (LinearLayout) itemView.findViewById(R.id.ll_forum_item_comment_layout);
            llForumItemCommentLayoutOne = (LinearLayout) itemView.findViewById(R.id.ll_forum_item_comment_layout_one);
            tvForumItemCommentNameOne = (TextView) itemView.findViewById(R.id.tv_forum_item_comment_name_one);
            tvForumItemCommentReplyNameOne = (TextView) itemView.findViewById(R.id.tv_forum_item_comment_reply_name_one);
            tvForumItemCommentContentOne = (TextView) itemView.findViewById(R.id.tv_forum_item_comment_content_one);
            llForumItemCommentLayoutTwo = (LinearLayout) itemView.findViewById(R.id.ll_forum_item_comment_layout_two);
            tvForumItemCommentNameTwo = (TextView) itemView.findViewById(R.id.tv_forum_item_comment_name_two);
            tvForumItemCommentReplyNameTwo = (TextView) itemView.findViewById(R.id.tv_forum_item_comment_reply_name_two);
            tvForumItemCommentContentTwo = (TextView) itemView.findViewById(R.id.tv_forum_item_comment_content_two);
            llForumItemCommentLayoutThree = (LinearLayout) itemView.findViewById(R.id.ll_forum_item_comment_layout_three);
            tvForumItemCommentNameThree = (TextView) itemView.findViewById(R.id.tv_forum_item_comment_name_three);
            tvForumItemCommentReplyNameThree = (TextView) itemView.findViewById(R.id.tv_forum_item_comment_reply_name_three);
            tvForumItemCommentContentThree = (TextView) itemView.findViewById(R.id.tv_forum_item_comment_content_three);
            tvForumItemCommentNum = (TextView) itemView.findViewById(R.id.tv_forum_item_comment_num);

        }
    }

}
