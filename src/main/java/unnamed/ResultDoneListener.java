/*
 * Click handler that does exactly what ResultCloseListener does: it packs successCode and the text
 * "success" into a result intent with code 1 and closes the page.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alvoria.activity.JK_NewPaySuccessActivity;

public class ResultDoneListener implements View.OnClickListener {
    public final JK_NewPaySuccessActivity activity;

    public ResultDoneListener(JK_NewPaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();

        intent.putExtra("resultString", activity.successCode);
        intent.putExtra("msg", "success");
        // The result is set before finish so that it is delivered to the caller.
        activity.setResult(1, intent);
        activity.finish();
    }
}
