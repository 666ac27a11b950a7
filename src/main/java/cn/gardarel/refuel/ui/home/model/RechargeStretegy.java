/*
 * Recharge strategy shown as a dialog entry by its name. rechargeWay holds the type code, matching
 * Strategy_Proportion (1, fixed ratio) or Strategy_Forehead (2, fixed amount), and rechargeGives
 * lists the give tiers. Each tier pairs a givePercent with minimum and maximum recharge amounts.
 * isHotStrategy treats workReferrerStrategy 1 as hot.
 */
package cn.gardarel.refuel.ui.home.model;

import java.util.List;

public class RechargeStretegy extends DialogBaseBean {
    public final static int Strategy_Proportion = 1;//作用类型 1,固定比例
    public final static int Strategy_Forehead = 2;//2,固定额度
    /**
     * id and name start as empty strings, while rechargeGives stays null until setRechargeGives is
     * called.
     */
    private String id ="";
    private String rechargeStrategyName="";
    private int rechargeWay;//赠送策略类型 1,固定比例 2,固定额度
    private List<RechargeGivesBean> rechargeGives;
    private int workReferrerStrategy;





    public boolean isHotStrategy() {
        return workReferrerStrategy == 1;
    }

    public String getId() {
        return id;
    }

    public String getRechargeStrategyName() {
        return rechargeStrategyName;
    }

    public int getRechargeWay() {
        return rechargeWay;
    }

    public List<RechargeGivesBean> getRechargeGives() {
        return rechargeGives;
    }

    public void setRechargeGives(List<RechargeGivesBean> rechargeGives) {
        this.rechargeGives = rechargeGives;
    }

    public void setRechargeStrategyName(String rechargeStrategyName) {
        this.rechargeStrategyName = rechargeStrategyName;
    }

    @Override
    public String showText() {
        return rechargeStrategyName;
    }
    /**
     * Static nested class, so tiers can be built without an outer strategy.
     */
    public static class RechargeGivesBean{
        private int rechargeGiveId;
        private double givePercent;
        private double rechargeAmountMax;
        private double rechargeAmountMin;

        /**
         * Takes the maximum before the minimum and leaves rechargeGiveId at its default of 0.
         */
        public RechargeGivesBean(double givePercent, double rechargeAmountMax, double rechargeAmountMin) {
            this.givePercent = givePercent;
            this.rechargeAmountMax = rechargeAmountMax;
            this.rechargeAmountMin = rechargeAmountMin;
        }

        public double getGivePercent() {
            return givePercent;
        }

        public double getRechargeAmountMax() {
            return rechargeAmountMax;
        }

        public double getRechargeAmountMin() {
            return rechargeAmountMin;
        }

        public int getRechargeGiveId() {
            return rechargeGiveId;
        }
    }

}
