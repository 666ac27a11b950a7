/*
 * Holds three message counts, one per category, each a plain int with a getter and a setter. A
 * count that is never set reads as 0.
 */
package cn.gardarel.refuel.model;

public class MessageCountBean {
    //活动消息数
    private int activity;

    //推送消息数
    private int push;

    //通知消息数
    private int notic;

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public int getPush() {
        return push;
    }

    public void setPush(int push) {
        this.push = push;
    }

    public int getNotic() {
        return notic;
    }

    public void setNotic(int notic) {
        this.notic = notic;
    }
}
