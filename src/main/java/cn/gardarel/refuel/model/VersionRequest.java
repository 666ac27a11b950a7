/*
 * Carries the platform code of a version check request.
 */
package cn.gardarel.refuel.model;

/**
 * 版本检查请求，type "1" 为安卓
 */
public class VersionRequest {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
