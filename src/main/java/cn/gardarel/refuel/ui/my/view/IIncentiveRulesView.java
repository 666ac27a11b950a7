/*
 * Callbacks delivering the list of IncentiveRules to display, or a message when loading them
 * fails.
 */
package cn.gardarel.refuel.ui.my.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.ui.my.model.IncentiveRules;

import java.util.List;

public interface IIncentiveRulesView extends IBaseView {
    void getIncentiveRulesSuccess(List<IncentiveRules> incentiveRulesList);

    void getIncentiveRulesFailed(String msg);
}
