package cn.gardarel.refuel.model;

/**
 * Body of IHomeHttpAPI.getTodayLimit; nothing builds one yet.
 */
public class TodayLimitRequest {
}
