/*
 * A reply bean with no setters or constructor: a station name and its gift list, each gift a
 * nested serializable bean read only through getters, so every value comes from deserialization or
 * stays at its default.
 */
package cn.gardarel.refuel.ui.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * The birthday gifts a station sent the user. A gift of poolType 3 opens its target
 * (foreignType, foreignKey) when tapped.
 */
public class BirthdayWealBean implements Serializable {
    private String stationName;
    /**
     * Null, not empty, when the reply carries no list, since nothing initialises it.
     */
    private List<ActivityGiftVOListBean> activityGiftVOList;

    public String getStationName() {
        return stationName;
    }

    public List<ActivityGiftVOListBean> getActivityGiftVOList() {
        return activityGiftVOList;
    }

    public static class ActivityGiftVOListBean implements Serializable {
        private int poolType;
        private String poolName;
        /**
         * Zero when the reply omits it.
         */
        private int sendPoolCount;
        private int foreignType;
        private String foreignKey;

        public int getPoolType() {
            return poolType;
        }

        public String getPoolName() {
            return poolName;
        }

        public int getSendPoolCount() {
            return sendPoolCount;
        }

        public int getForeignType() {
            return foreignType;
        }

        public String getForeignKey() {
            return foreignKey;
        }
    }
}
