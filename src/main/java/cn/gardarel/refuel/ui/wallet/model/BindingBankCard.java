/*
 * Holds four text fields describing a bound bank card. It implements Serializable, so it can be
 * passed in an Intent or Bundle. It has no logic beyond getters and setters.
 */
package cn.gardarel.refuel.ui.wallet.model;

import java.io.Serializable;

/**
 * Every field is a String with no checks, and each defaults to null when unset.
 */
public class BindingBankCard implements Serializable {

    private String bankNo;
    private String bankTp;
    private String bindMedium;
    private String opZone;

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankTp() {
        return bankTp;
    }

    public void setBankTp(String bankTp) {
        this.bankTp = bankTp;
    }

    public String getBindMedium() {
        return bindMedium;
    }

    public void setBindMedium(String bindMedium) {
        this.bindMedium = bindMedium;
    }

    public String getOpZone() {
        return opZone;
    }

    public void setOpZone(String opZone) {
        this.opZone = opZone;
    }
}
