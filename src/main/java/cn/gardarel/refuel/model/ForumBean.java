/*
 * Forum article holder with public fields. Status and flag values are kept as strings and are not
 * interpreted here. Comments are nested CommentBean objects, topics are TopicBean objects and
 * pictures are listed as strings.
 */
package cn.gardarel.refuel.model;

import java.util.Date;
import java.util.List;

public class ForumBean {

    public long id;
    public String title;
    public String themeIds;
    public String nickName;
    public String content;
    public String coverPic;
    public String picIds;
    public Date releaseDate;
    public String viewType;
    public long commentCount;
    public long viewNum;
    public String userAvatar;
    public List<CommentBean> commentList;
    public String summary;
    public String weight;
    public String collectStatus;
    public String likeStatus;
    public String attentionStatus;
    public String commentFlag;
    public String tipoffFlag;
    public String essenceFlag;
    public String createUser;
    public String userType;
    public List<TopicBean> themeLs;
    public List<String> picLs;

    /**
     * One comment on an article. replyCommentList holds a single CommentBean, not a list, so
     * replies nest as a chain of objects.
     */
    public static class CommentBean {
        public long id;
        public int articleId;
        public String userId;
        public String nickName;
        public String replyUserId;
        public String replyNickName;
        public String content;
        public String createDate;
        public CommentBean replyCommentList;
    }


}
