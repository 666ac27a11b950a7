package cn.gardarel.refuel.ui.gas.bean;

import java.io.Serializable;

/**
 * Reply of IGasHttpAPI.getOilDiscount; no caller reads a field of it yet.
 */
public class OilDiscountBean implements Serializable {
}
