package cn.gardarel.refuel.model;

import java.io.Serializable;

/**
 * Reply of IHomeHttpAPI.getTodayLimit; no caller reads a field of it yet.
 */
public class GetTodayLimitBean implements Serializable {
}
