/*
 * Holds one car record: ids, plate, codes, dates, type, mileage and insurance, all as strings with
 * plain getters and setters. Nothing here parses or checks the values.
 */
package cn.gardarel.refuel.model;

public class GetDefaultCarBean {

    private String id;
    private String userId;
    private String carNo;
    private String carCode;
    /**
     * The purchase time is kept as a string and is never parsed here.
     */
    private String buyingTime;
    private String engineCode;
    private String dueTime;
    /**
     * The default marker is a string, not a boolean, and its values are not interpreted in this
     * class.
     */
    private String carDefault;
    private String vehicleType;
    /**
     * Mileage is a string, so any arithmetic must parse it first.
     */
    private String exerciseKilometres;
    private String insuranceName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getCarCode() {
        return carCode;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public String getBuyingTime() {
        return buyingTime;
    }

    public void setBuyingTime(String buyingTime) {
        this.buyingTime = buyingTime;
    }

    public String getEngineCode() {
        return engineCode;
    }

    public void setEngineCode(String engineCode) {
        this.engineCode = engineCode;
    }

    public String getDueTime() {
        return dueTime;
    }

    public void setDueTime(String dueTime) {
        this.dueTime = dueTime;
    }

    public String getCarDefault() {
        return carDefault;
    }

    public void setCarDefault(String carDefault) {
        this.carDefault = carDefault;
    }

    public String getExerciseKilometres() {
        return exerciseKilometres;
    }

    public void setExerciseKilometres(String exerciseKilometres) {
        this.exerciseKilometres = exerciseKilometres;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }
}
