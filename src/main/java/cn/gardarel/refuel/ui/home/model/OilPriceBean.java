package cn.gardarel.refuel.ui.home.model;

import java.io.Serializable;

/**
 * A price drop of an oil product (IMyHttpAPI.getOilProductDown); its only screen ignores the
 * fields.
 */
public class OilPriceBean implements Serializable {
}
