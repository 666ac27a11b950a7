/*
 * A mutable holder for one merchant list entry, with a getter and setter per field and no logic.
 * Every value, including the prices, scores and distance, is kept as a String, so callers must
 * parse it before any arithmetic or sorting and deal with null or empty text themselves.
 */
package cn.gardarel.refuel.ui.preferences.bean;

/**
 * A merchant near the user: prices in yuan, juli (distance) in metres, scores out of 5.
 */
public class MerchListBean {

    private String merchantsId;
    private String merchantsName;
    private String merchantsAddress;
    private String headerPicture;
    /**
     * listingPrice and salePrice can only be compared after numeric parsing, since string order
     * puts "10" before "9".
     */
    private String listingPrice;
    private String salePrice;
    /**
     * The scores are text such as "4.5"; a rating widget needs Float.parseFloat plus a fallback
     * for null.
     */
    private String qualityScore;
    private String serviceRating;
    private String environmentScore;
    /**
     * Metres as text: the kilometre figure is the parsed number divided by 1000, so "1500" gives
     * 1.5 km.
     */
    private String juli;

    public String getMerchantsId() {
        return merchantsId;
    }

    public void setMerchantsId(String merchantsId) {
        this.merchantsId = merchantsId;
    }

    public String getMerchantsName() {
        return merchantsName;
    }

    public void setMerchantsName(String merchantsName) {
        this.merchantsName = merchantsName;
    }

    public String getMerchantsAddress() {
        return merchantsAddress;
    }

    public void setMerchantsAddress(String merchantsAddress) {
        this.merchantsAddress = merchantsAddress;
    }

    public String getHeaderPicture() {
        return headerPicture;
    }

    public void setHeaderPicture(String headerPicture) {
        this.headerPicture = headerPicture;
    }

    public String getListingPrice() {
        return listingPrice;
    }

    public void setListingPrice(String listingPrice) {
        this.listingPrice = listingPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getQualityScore() {
        return qualityScore;
    }

    public void setQualityScore(String qualityScore) {
        this.qualityScore = qualityScore;
    }

    public String getServiceRating() {
        return serviceRating;
    }

    public void setServiceRating(String serviceRating) {
        this.serviceRating = serviceRating;
    }

    public String getEnvironmentScore() {
        return environmentScore;
    }

    public void setEnvironmentScore(String environmentScore) {
        this.environmentScore = environmentScore;
    }

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }
}
