package cn.gardarel.refuel.model;

/**
 * Deletes articles: id holds one id or several joined by commas.
 */
public class DeleteRequest {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
