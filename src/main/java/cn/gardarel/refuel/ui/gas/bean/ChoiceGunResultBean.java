/*
 * Pairs a list of oil guns with the user's account details so both travel as one result. Both are
 * set only in the constructor and read through getters.
 */
package cn.gardarel.refuel.ui.gas.bean;

import cn.gardarel.refuel.model.OilGunBean;
import cn.gardarel.refuel.model.UserDetailBean;

import java.util.List;

public class ChoiceGunResultBean {

    private List<OilGunBean> list;
    private UserDetailBean account;

    public ChoiceGunResultBean(List<OilGunBean> list, UserDetailBean account) {
        this.list = list;
        this.account = account;
    }

    public List<OilGunBean> getList() {
        return list;
    }

    public UserDetailBean getAccount() {
        return account;
    }
}
