package cn.gardarel.refuel.ui.home.model;

import java.io.Serializable;

/**
 * An article of a station's news list.
 */
public class StationSeek implements Serializable {
    private String id;
    private String stationId;
    private String stationName;
    private String title;
    private String coverPic;
    private String createDate;

    public String getId() {
        return id;
    }

    public String getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public String getCreateDate() {
        return createDate;
    }
}
