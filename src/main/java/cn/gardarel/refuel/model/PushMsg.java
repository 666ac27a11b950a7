/*
 * Read-only, with two getters and no setters, so nothing in the class changes its fields.
 */
package cn.gardarel.refuel.model;

/**
 * 推送附加字段，msg_type "1" 带消息id
 */
public class PushMsg {
    private String id;
    private String msg_type;

    public String getId() {
        return id;
    }

    public String getMsg_type() {
        return msg_type;
    }
}
