package cn.gardarel.refuel.model;

import java.io.Serializable;

/**
 * Reply of IPayHttpAPI.getCardBalanceList; its only screen ignores the reply.
 */
public class CardBalanceData implements Serializable {
}
