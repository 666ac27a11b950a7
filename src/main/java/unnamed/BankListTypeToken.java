package unnamed;

import com.alvoria.activity.JK_QuickPayBindingBankCardsActivity;
import com.alvoria.bean.BankListBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type of the bank list in the quick-pay binding screen's bank reply.
 */
public class BankListTypeToken extends TypeToken<List<BankListBean>> {
    public final JK_QuickPayBindingBankCardsActivity activity;

    public BankListTypeToken(JK_QuickPayBindingBankCardsActivity activity) {
        this.activity = activity;
    }
}
