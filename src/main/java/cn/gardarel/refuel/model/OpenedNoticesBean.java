package cn.gardarel.refuel.model;

import java.io.Serializable;
import java.util.List;

/**
 * The notice types the user has switched off: 1 consume, 2 recharge, 3 activity, 4 coupon,
 * 5 system maintenance.
 */
public class OpenedNoticesBean implements Serializable {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private int type;

        public int getType() {
            return type;
        }
    }
}
