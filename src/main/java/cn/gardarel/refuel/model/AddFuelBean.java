/*
 * Describes one selectable fuel product at a station, with price and ids as strings, plus an
 * isSelected flag for its selection state.
 */
package cn.gardarel.refuel.model;

public class AddFuelBean {

    public String productTypeName;
    public String enterpriseId;
    public String productId;
    public String price;
    public String stationName;
    public String stationId;
    public String batchNo;
    public String productTypeId;
    public String discountType;

    public boolean isSelected;
}
