/*
 * Holds one points record for a list row: a title, the points as a string and the time as a
 * string, with plain getters and setters and no checks.
 */
package cn.gardarel.refuel.model;

/**
 * One integral (points) record.
 */
public class Integral {

    private String title;
    private String integral;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
