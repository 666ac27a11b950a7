/*
 * Record of a user's activity participation, read through getters; foreignType is the only value
 * with a setter.
 */
package cn.gardarel.refuel.model;

public class UserAttendActivities {

    private String foreignKey;
    private String foreignName;
    private int foreignType;
    private String orderNo;
    private String orderType;
    private String partakeId;
    private String ruleSectionId;
    private int activityType;

    /**
     * Each String value starts empty instead of null, so its getter returns empty text unless the
     * value is later replaced. The two int values default to 0.
     */
    public UserAttendActivities() {
        foreignKey = "";
        foreignName = "";
        orderNo = "";
        orderType = "";
        partakeId = "";
        ruleSectionId = "";
    }

    public int getActivityType() {
        return activityType;
    }


    public String getForeignKey() {
        return foreignKey;
    }

    public String getForeignName() {
        return foreignName;
    }

    public int getForeignType() {
        return foreignType;
    }

    public void setForeignType(int foreignType) {
        this.foreignType = foreignType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPartakeId() {
        return partakeId;
    }

    public String getRuleSectionId() {
        return ruleSectionId;
    }
}
