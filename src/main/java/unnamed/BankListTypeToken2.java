/*
 * Gson type token whose captured generic type is List<BankListBean>, so Gson can read a JSON array
 * into bank entries; it also keeps an activity.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.alvoria.activity.JK_BindingBankCardsActivity;
import com.alvoria.bean.BankListBean;

import java.util.List;

public class BankListTypeToken2 extends TypeToken<List<BankListBean>> {
    public final JK_BindingBankCardsActivity activity;
    public BankListTypeToken2(JK_BindingBankCardsActivity activity) {
        this.activity = activity;
    }
}
