/*
 * Holds a user id and a pay-password flag, both as public strings.
 */
package cn.gardarel.refuel.model;

public class UserStatusPayPasswordBean {
    //用户id
    public String userId;

    //是否创建支付密码
    public String existPayPassword;
}
