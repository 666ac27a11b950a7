package cn.gardarel.refuel.model;

import java.io.Serializable;

/**
 * A station near the user; selected is the list's own choice mark, not sent by the server.
 */
public class CurrentStationResult implements Serializable {
    private String stationId;
    private String stationName;
    private String distance;
    private boolean selected;

    public String getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public String getDistance() {
        return distance;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
