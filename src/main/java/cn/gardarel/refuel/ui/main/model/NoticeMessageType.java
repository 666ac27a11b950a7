package cn.gardarel.refuel.ui.main.model;

/**
 * 消息类型
 */
public interface NoticeMessageType {
    //默认
    int MSG_TYPE_DEFAUlT = 0;
    //消费提醒
    int MSG_TYPE_CONSUME = 1;
    //充值提醒
    int MSG_TYPE_RECHARGE = 2;
    //活动
    int MSG_TYPE_ACTIVITY = 3;
    //电子券
    int MSG_TYPE_ELE_QUAN = 4;
    //系统维护
    int MSG_TYPE_SYSTEM_MAINTENANCE = 5;
    //其他消息类型
    int MSG_TYPE_OTHER = -2;
    //文章
    int MSG_TYPE_ARTICLE = -1;
}
