package cn.gardarel.refuel.model;

/**
 * Body of IHomeHttpAPI.getDefaultGasStation; nothing builds one yet.
 */
public class HomeGasRequest {
}
