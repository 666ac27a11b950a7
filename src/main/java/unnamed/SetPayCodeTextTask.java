/*
 * Sets a fixed pay-code label on the given text view when run, as a postable task.
 */
package unnamed;

import android.widget.TextView;

import com.alvoria.activity.JKLibPayMentActivity;

public class SetPayCodeTextTask implements Runnable {
    public final JKLibPayMentActivity activity;
    public final TextView textView;

    public SetPayCodeTextTask(JKLibPayMentActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void run() {
        textView.setText("付款码");
    }
}
