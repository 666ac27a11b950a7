package cn.gardarel.refuel.model;

/**
 * Body of IHomeHttpAPI.getCurrentStation; nothing builds one yet.
 */
public class CurrentStationRequest {
}
