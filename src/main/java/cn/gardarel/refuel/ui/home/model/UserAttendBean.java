package cn.gardarel.refuel.ui.home.model;

import java.io.Serializable;

/**
 * A label of an activity the user takes part in; id 1 to 7 picks the label's colour.
 */
public class UserAttendBean implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
