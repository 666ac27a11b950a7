package cn.gardarel.refuel.ui.home.model;

/**
 * A sort order of the home filter: applyId is the order code sent to the search, applyName its
 * label.
 */
public class HomeValueSortBean implements BaseHomeValue {
    private String applyId;
    private String applyName;

    public HomeValueSortBean(String applyId, String applyName) {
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
