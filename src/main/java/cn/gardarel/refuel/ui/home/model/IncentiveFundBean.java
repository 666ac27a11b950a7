package cn.gardarel.refuel.ui.home.model;

import java.io.Serializable;

/**
 * Reply of IMyHttpAPI.incentiveCondition; no caller reads a field of it yet.
 */
public class IncentiveFundBean implements Serializable {
}
