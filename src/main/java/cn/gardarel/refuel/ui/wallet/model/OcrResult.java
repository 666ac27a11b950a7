/*
 * A mutable holder for one OCR reply. The snake_case start_date and end_date fields and their
 * accessors keep the reply's key names as they are. Which fields get filled depends on the side of
 * the card that was scanned, and the rest stay null.
 */
package cn.gardarel.refuel.ui.wallet.model;

/**
 * Reply of the ID-card OCR service: front side gives name, sex, address and num; back side gives start_date and end_date (yyyyMMdd or 长期).
 */
public class OcrResult {

    /**
     * Defaults to false, so a reply without this flag reads as failed; check it before reading any
     * other field.
     */
    private boolean success;
    private String name;
    private String sex;
    private String nationality;
    private String birth;
    private String address;
    private String num;
    private String issue;
    private String start_date;
    /**
     * Holds either a yyyyMMdd date or the text 长期, so any date parsing must test for 长期 first:
     * "20301231" parses with pattern yyyyMMdd, and 长期 does not.
     */
    private String end_date;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    @Override
    public String toString() {
        // Prints name, num and address in full, so its output holds personal identity data
        // wherever it is logged; nationality, birth and issue are left out.
        return "OcrResult{success=" + success + ", name=" + name + ", sex=" + sex + ", address=" + address
                + ", num=" + num + ", start_date=" + start_date + ", end_date=" + end_date + "}";
    }
}
