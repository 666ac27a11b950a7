package cn.gardarel.refuel.ui.wallet.model;

import java.io.Serializable;

/**
 * An invite activity under way; the home share button opens the first one's share page.
 */
public class SharedInfoBean implements Serializable {
    private String activityId;

    public String getActivityId() {
        return activityId;
    }
}
