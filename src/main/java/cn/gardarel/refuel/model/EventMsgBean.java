/*
 * Plain public-field message holder with text, content, a numeric code and a topic id.
 */
package cn.gardarel.refuel.model;

public class EventMsgBean {
    public String msg;
    public String content;
    public int code;
    public long lTopicId;

}
