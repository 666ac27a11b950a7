/*
 * Holds only an activity ID string, readable through a single getter.
 */
package cn.gardarel.refuel.ui.home.model;

public class OilStationActivityBean {
    /**
     * 活动ID
     */
    private String activityId;

    public String getActivityId() {
        return activityId;
    }
}
