/*
 * Carries the query parameters for fetching banners: a column id, plus enterprise and station ids.
 * Each is set and read through plain accessors with no checks, so any field left unset stays null.
 */
package cn.gardarel.refuel.model;

public class BannerRequest {

    // columns	Integer	栏目ID	轮播图ID【规则】：栏目ID: String型。 栏目级别为1且根父节点为空的栏目ID。如广告列表：5；当根父节点为空且栏目级别为1的栏目是集合栏目时，请直接传集合栏目ID，而不是数组
    // enterpriseId	String	企业ID	Y	查询加油站信息时需要，可选参数（不传，生产需要）
    // stationId	String	加油站ID
    private String columns;
    private String enterpriseId;
    private String stationId;

    public String getColumns() {
        return columns;
    }

    public void setColumns(String columns) {
        this.columns = columns;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }
}
