/*
 * A read-only serializable bean for one article, filled only by deserialization; createDate is a
 * Date here, while the detail bean keeps it as text.
 */
package cn.gardarel.refuel.ui.home.model;

import java.io.Serializable;
import java.util.Date;

/**
 * An article of a station's news list; content (HTML) comes with the single-article request.
 */
public class StationSeek implements Serializable {
    private String id;
    private String stationId;
    private String stationName;
    private String title;
    private String coverPic;
    private Date createDate;
    /**
     * Stays null unless the reply carries it; the detail bean holds the same text.
     */
    private String content;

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

    public Date getCreateDate() {
        return createDate;
    }

    public String getContent() {
        return content;
    }
}
