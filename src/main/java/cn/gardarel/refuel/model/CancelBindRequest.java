package cn.gardarel.refuel.model;

/**
 * Cancels one third-party account binding by its id.
 */
public class CancelBindRequest {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
