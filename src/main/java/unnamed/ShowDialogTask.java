/*
 * Shows the confirm dialog of the holder's activity when run.
 */
package unnamed;

public class ShowDialogTask implements Runnable {
    public final BankCardListHolder holder;

    public ShowDialogTask(BankCardListHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.activity.confirmDialog.show();
    }
}
