package cn.gardarel.refuel.model;

import java.io.Serializable;

/**
 * Public fields, Serializable so that it can be passed between screens.
 */
public class MerchantBean implements Serializable {
    public String mchNo;   //商户号
    public String enterpriseName;  //企业名称
    public String stationName; //加油站名称
    public int accountType;  // 商户类型
    public String agentId;   //代理商id
    public String stationId;  //加油站id
    public int enterpriseId; //企业id
}
