/*
 * Describes the newest release: its number, name, download address, update type and update notes.
 * It has getters only, so its fields are set reflectively or keep their defaults.
 */
package cn.gardarel.refuel.model;

/**
 * 最新版本：version为版本号（整数字符串），type 2 为强制更新。
 */
public class VersionResultBean {
    private String version;
    private String versionName;
    private String apkUrl;
    /**
     * type is an int while version is a string; an absent type reads 0.
     */
    private int type;
    private String upgradePoint;

    public String getVersion() {
        return version;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public int getType() {
        return type;
    }

    public String getUpgradePoint() {
        return upgradePoint;
    }
}
