/*
 * Groups the top-up strategy names that apply at one station.
 */
package cn.gardarel.refuel.ui.activity.model;

import java.util.List;

/**
 * 集字充值规则按油站分组：一个油站及其充值策略名.
 */
public class WordsStationBean {

    private String stationName;
    /**
     * Returned as stored, so it is null until set; callers must check it before iterating.
     */
    private List<String> strategyNames;

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public List<String> getStrategyNames() {
        return strategyNames;
    }

    public void setStrategyNames(List<String> strategyNames) {
        this.strategyNames = strategyNames;
    }
}
