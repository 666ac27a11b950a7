/*
 * Read-only pair of a station's name and id, both strings.
 */
package cn.gardarel.refuel.model;

public class StationBean {

    private String stationName;
    private String stationId;

    public String getStationName() {
        return stationName;
    }

    public String getStationId() {
        return stationId;
    }
}
