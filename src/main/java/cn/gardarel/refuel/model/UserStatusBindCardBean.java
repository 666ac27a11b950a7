/*
 * Holds a user id and a bind-card status, both as public strings.
 */
package cn.gardarel.refuel.model;

public class UserStatusBindCardBean {
    //用户id
    public String userId;

    //绑卡状态
    public String	bindCardStatus;
}
