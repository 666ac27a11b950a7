package unnamed;

import com.alvoria.activity.JK_MyBankCardListActivity;

/**
 * Carries the bank-card list screen to the delete confirmation and its actions.
 */
public class BankCardListHolder {
    public final JK_MyBankCardListActivity activity;

    public BankCardListHolder(JK_MyBankCardListActivity activity) {
        this.activity = activity;
    }
}
