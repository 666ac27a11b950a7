package cn.gardarel.refuel.ui.home.model;

/**
 * A distance choice of the home filter: applyId is the radius in metres sent to the search,
 * applyName its label.
 */
public class HomeValueDistanceBean implements BaseHomeValue {
    private String applyId;
    private String applyName;

    public HomeValueDistanceBean(String applyId, String applyName) {
        this.applyId = applyId;
        this.applyName = applyName;
    }

    public String getApplyId() {
        return applyId;
    }

    public String getApplyName() {
        return applyName;
    }
}
