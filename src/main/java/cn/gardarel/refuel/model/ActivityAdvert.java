package cn.gardarel.refuel.model;

import java.io.Serializable;

/**
 * Reply of the home activity-advert request (IHomeHttpAPI.getActivityAd); no caller reads a field
 * of it yet.
 */
public class ActivityAdvert implements Serializable {
}
