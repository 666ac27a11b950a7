/*
 * Plain public-field holder for one promoted activity's name, image address and type code.
 */
package cn.gardarel.refuel.model;

public class HotActivitiesBean {
    public String activityName;
    public String imgUrl;
    public int type;
}
