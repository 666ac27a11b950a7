package cn.gardarel.refuel.ui.preferences.bean;

/**
 * Merchant service types of the preferences tabs: dictionaryId is the tab's type (2 to 6),
 * dictionaryValue the merchantsFunctionDictionaryId sent to the server.
 */
public enum DictionaryEnum {
    WASH(2, "wash", "洗车"),
    REPAIR(3, "repair", "维修"),
    MAINTAION(4, "maintain", "保养"),
    WAX(5, "wax", "打蜡"),
    POLISH(6, "polish", "抛光");

    private final int dictionaryId;
    private final String dictionaryValue;
    private final String name;

    DictionaryEnum(int dictionaryId, String dictionaryValue, String name) {
        this.dictionaryId = dictionaryId;
        this.dictionaryValue = dictionaryValue;
        this.name = name;
    }

    public int getDictionaryId() {
        return dictionaryId;
    }

    public String getDictionaryValue() {
        return dictionaryValue;
    }

    public String getDictionaryName() {
        return name;
    }
}
