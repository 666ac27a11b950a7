package cn.gardarel.refuel.model;

import java.io.Serializable;

/**
 * One message of the message list. bizType "article" carries a post id in bizId, "link" a web
 * address; readStatus 0 is unread. isOpen is the list's own expanded flag.
 */
public class MessageBean implements Serializable {
    private int id;
    private String title;
    private String sendDate;
    private String bizType;
    private String bizId;
    private int readStatus;
    private boolean isOpen;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSendDate() {
        return sendDate;
    }

    public String getBizType() {
        return bizType;
    }

    public String getBizId() {
        return bizId;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public boolean getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
