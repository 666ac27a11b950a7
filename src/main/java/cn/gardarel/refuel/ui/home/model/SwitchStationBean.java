package cn.gardarel.refuel.ui.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of stations to switch to; a chosen ListBean goes back to the caller as an extra.
 */
public class SwitchStationBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String stationName;
        private String address;
        private String distance;

        public String getStationName() {
            return stationName;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }
    }
}
