/*
 * Station choice for a dialog; its name and ID start as empty strings rather than null, and
 * showText returns the name.
 */
package cn.gardarel.refuel.ui.home.model;

import java.io.Serializable;

public class RechargeStation extends DialogBaseBean implements Serializable {
    private String stationName="";
    private String stationId="";

    public String getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    @Override
    public String showText() {
        return stationName;
    }
}
