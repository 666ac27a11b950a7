/*
 * Abstract contract for three display strings of a points activity: rewards, stations and time.
 */
package cn.gardarel.refuel.ui.home.model;

public abstract class BaseIntegralActivityBean {
    public abstract  String giveDetails();

    public abstract String activityStations();
    public abstract String activityTime();


}
