/*
 * A plain holder of two balance strings in fen; nothing ties availableBalance to balance, so
 * comparing them requires parsing both.
 */
package cn.gardarel.refuel.ui.wallet.model;

/**
 * Balance of the electronic account, in fen.
 */
public class OccountBalance {

    private String balance;
    private String availableBalance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }
}
