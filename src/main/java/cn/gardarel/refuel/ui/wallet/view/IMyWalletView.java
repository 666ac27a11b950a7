/*
 * Callbacks for the wallet screen, a recycler-based view, receiving the member's MemberInfo or a
 * failure message.
 */
package cn.gardarel.refuel.ui.wallet.view;

import cn.gardarel.refuel.base.IBaseRecyclerView;
import cn.gardarel.refuel.ui.wallet.model.MemberInfo;

public interface IMyWalletView extends IBaseRecyclerView {

    void getMemAccountSuccess(MemberInfo memberInfo);

    void getMemAccountFailed(String msg);
}
