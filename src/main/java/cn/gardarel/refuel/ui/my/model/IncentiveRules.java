package cn.gardarel.refuel.ui.my.model;

import java.util.List;

/**
 * The free-order rules of one product type: an order whose amount lies between a rule's
 * startAmount and endAmount can be paid with that rule's incentiveFund.
 */
public class IncentiveRules {

    private String productTypeName;
    private List<RuleListBean> ruleList;

    public String getProductTypeName() {
        return productTypeName;
    }

    public List<RuleListBean> getRuleList() {
        return ruleList;
    }

    public static class RuleListBean {
        private String startAmount;
        private String endAmount;
        private String incentiveFund;

        public String getStartAmount() {
            return startAmount;
        }

        public String getEndAmount() {
            return endAmount;
        }

        public String getIncentiveFund() {
            return incentiveFund;
        }
    }
}
