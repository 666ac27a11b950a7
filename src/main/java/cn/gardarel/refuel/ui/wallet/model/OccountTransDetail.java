/*
 * Holds one transaction record of an account, such as amounts, balance, dates, serial numbers and
 * remarks, as a Serializable object that can be passed in an Intent or Bundle. Every one of its 17
 * fields is a String with a plain getter and setter, and each defaults to null. No value is
 * checked, parsed or converted here.
 */
package cn.gardarel.refuel.ui.wallet.model;

import java.io.Serializable;

public class OccountTransDetail implements Serializable {

    private String acSerno;
    /**
     * amount and trxAmount are independent fields; this class does not relate them or derive one
     * from the other.
     */
    private String amount;
    private String balance;
    private String brno;
    /**
     * busidate, busitime and trxDate are stored as Strings exactly as set, with no date parsing or
     * ordering.
     */
    private String busidate;
    private String busitime;
    private String cpMediumId;
    private String drcrf;
    private String mediumId;
    private String remarks;
    private String resavName;
    private String rowRecord;
    private String serialno;
    private String trxAmount;
    private String trxCite;
    private String trxDate;
    private String zoneno;

    public String getAcSerno() {
        return acSerno;
    }

    public void setAcSerno(String acSerno) {
        this.acSerno = acSerno;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBrno() {
        return brno;
    }

    public void setBrno(String brno) {
        this.brno = brno;
    }

    public String getBusidate() {
        return busidate;
    }

    public void setBusidate(String busidate) {
        this.busidate = busidate;
    }

    public String getBusitime() {
        return busitime;
    }

    public void setBusitime(String busitime) {
        this.busitime = busitime;
    }

    /**
     * Reads the same field as the other getters do; the explicit "this." changes nothing.
     */
    public String getCpMediumId() {
        return this.cpMediumId;
    }

    public void setCpMediumId(String cpMediumId) {
        this.cpMediumId = cpMediumId;
    }

    public String getDrcrf() {
        return drcrf;
    }

    public void setDrcrf(String drcrf) {
        this.drcrf = drcrf;
    }

    public String getMediumId() {
        return mediumId;
    }

    public void setMediumId(String mediumId) {
        this.mediumId = mediumId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getResavName() {
        return resavName;
    }

    public void setResavName(String resavName) {
        this.resavName = resavName;
    }

    public String getRowRecord() {
        return rowRecord;
    }

    public void setRowRecord(String rowRecord) {
        this.rowRecord = rowRecord;
    }

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public String getTrxAmount() {
        return trxAmount;
    }

    public void setTrxAmount(String trxAmount) {
        this.trxAmount = trxAmount;
    }

    public String getTrxCite() {
        return trxCite;
    }

    public void setTrxCite(String trxCite) {
        this.trxCite = trxCite;
    }

    public String getTrxDate() {
        return trxDate;
    }

    public void setTrxDate(String trxDate) {
        this.trxDate = trxDate;
    }

    public String getZoneno() {
        return zoneno;
    }

    public void setZoneno(String zoneno) {
        this.zoneno = zoneno;
    }
}
