/*
 * Subclassing TypeToken captures the generic type List<BankCardListBean> at runtime, so Gson can
 * deserialize JSON into a typed list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.alvoria.activity.JK_MyBankCardListActivity;
import com.alvoria.bean.BankCardListBean;

import java.util.List;

public class BankCardListTypeToken extends TypeToken<List<BankCardListBean>> {
    public final JK_MyBankCardListActivity activity;

    public BankCardListTypeToken(JK_MyBankCardListActivity activity) {
        this.activity = activity;
    }
}
