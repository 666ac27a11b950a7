package cn.gardarel.refuel.ui.wallet.model;

/**
 * One occupation of the wallet-opening form: id is sent to the server, name is shown.
 */
public class OccupationBean {

    private int id;
    private String name;

    public OccupationBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
