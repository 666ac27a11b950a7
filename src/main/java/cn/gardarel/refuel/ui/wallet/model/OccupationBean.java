package cn.gardarel.refuel.ui.wallet.model;

/**
 * One occupation of the wallet-opening form: type (its code) is sent to the server, name is shown.
 */
public class OccupationBean {

    private int type;
    private String name;

    public OccupationBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
