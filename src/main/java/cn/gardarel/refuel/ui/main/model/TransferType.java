/*
 * Pairs each transfer direction with a signed code and a display label; the sign gives the
 * direction and the absolute value is the same for both.
 */
package cn.gardarel.refuel.ui.main.model;

/**
 * 油耗转赠的方向：-3 转出，3 转入。
 */
public enum TransferType {
    TRANSFER(-3, "转出"),
    TRANSFERINCOME(3, "转入");

    private final int type;
    private final String name;

    TransferType(int type, String name) {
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
