package cn.gardarel.refuel.model;

/**
 * Body of the game address request: the user and the platform asking.
 */
public class GameRequest {
    private String userId;
    private String platform;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
