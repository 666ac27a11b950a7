/*
 * Immutable event value carrying a type code and a numeric status.
 */
package cn.gardarel.refuel.utils;

/**
 * RxBus 消息：messageType 区分事件，status 带一个数值（如充值到账的金额，单位分）
 */
public class RxBusMessage {

    private int messageType;
    private long status;

    /**
     * status stays 0 with this constructor.
     */
    public RxBusMessage(int messageType) {
        this.messageType = messageType;
    }

    public RxBusMessage(int messageType, long status) {
        this.messageType = messageType;
        this.status = status;
    }

    public int getMessageType() {
        return messageType;
    }

    public long getStatus() {
        return status;
    }
}
