/*
 * A read-only serializable bean for one article, filled by deserialization; all four fields are
 * strings, the date included, and any is null when the reply omits it.
 */
package cn.gardarel.refuel.ui.home.model;

import java.io.Serializable;

/**
 * One station article in full, as StationArticleDetailActivity shows it.
 */
public class StationSeekDetail implements Serializable {
    private String title;
    private String stationName;
    private String createDate;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getStationName() {
        return stationName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getContent() {
        return content;
    }
}
