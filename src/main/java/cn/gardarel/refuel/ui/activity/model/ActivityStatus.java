/*
 * Maps the numeric activity status codes 1 to 5 to display text, prefixing each with "活动".
 */
package cn.gardarel.refuel.ui.activity.model;

public enum ActivityStatus {
    ActivityStatusNotStarted(1, "未启动"),
    ActivityStatusProgress(2, "进行中"),
    ActivityStatusPause(3, "暂停中"),
    ActivityStatusSuspend(4, "已停止"),
    ActivityStatusDelete(5, "被删除");

    ActivityStatus(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    /**
     * The code passed to the constructor. getMsg matches on literal case values rather than
     * reading this field.
     */
    int status;
    String msg;

    /**
     * Starts from "活动" and appends the matching constant's msg. For example, 3 returns "活动暂停中",
     * while any code outside 1 to 5 returns just "活动".
     */
    public static String getMsg(int status) {
        String statusMsg = "活动";
        switch (status) {
            case 1:
                statusMsg += ActivityStatusNotStarted.msg;
                break;
            case 2:
                statusMsg += ActivityStatusProgress.msg;
                break;
            case 3:
                statusMsg += ActivityStatusPause.msg;
                break;
            case 4:
                statusMsg += ActivityStatusSuspend.msg;
                break;
            case 5:
                statusMsg += ActivityStatusDelete.msg;
                break;
        }

        return statusMsg;
    }
}
