package cn.gardarel.refuel.model;

import java.util.List;

/**
 * The member's own account (userId, phoneNum) and the third-party accounts bound to it; each
 * ListBean's bindType is 1 微博, 2 QQ, 3 微信.
 */
public class BindInfoBean {

    private String userId;
    private String phoneNum;
    private List<ListBean> list;

    public String getUserId() {
        return userId;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private int bindType;
        private String nickName;

        public int getId() {
            return id;
        }

        public int getBindType() {
            return bindType;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
