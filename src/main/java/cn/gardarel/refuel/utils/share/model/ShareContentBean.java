/*
 * Plain holder for one share action: its text, image, link and an integer gift type, with no
 * behaviour of its own.
 */
package cn.gardarel.refuel.utils.share.model;

/***
 *
 * 分享信息的bean
 *
 *
 */
public class ShareContentBean {

    public String dialogTitle;
    public String title;
    public String shareImg;
    public String shareUrl;
    public String friendCircleContent;
    public String friendContent;
    public String friendContentTitle;
    public String setWords;
    public int giftType;
}
