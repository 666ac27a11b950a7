/*
 * Holds one payment setting: its config number and a status that counts as open only when it
 * equals 1.
 */
package cn.gardarel.refuel.model;

public class EtcStatusSettingBean {
    public static final String SWTICH_TYPE_CAR_NO = "CAR_NO_PAY";
    public static final String SWTICH_TYPE_ETC = "ETC_PAY";
    private String configNo;
    private int configStatus; //配置状态 1-开启


    public String getConfigNo() {
        return configNo;
    }

    public boolean isOpenEtcPay(){
        return configStatus == 1;
    }
}
