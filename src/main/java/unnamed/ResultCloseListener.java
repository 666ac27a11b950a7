/*
 * Click handler that returns successCode under "resultString" and "success" under "msg" with
 * result code 1 to the calling activity, then finishes the page.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alvoria.activity.JK_NewPaySuccessActivity;

public class ResultCloseListener implements View.OnClickListener {
    public final JK_NewPaySuccessActivity activity;

    public ResultCloseListener(JK_NewPaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();

        intent.putExtra("resultString", activity.successCode);
        intent.putExtra("msg", "success");
        // setResult has to come before finish for the caller's onActivityResult to receive this
        // intent.
        activity.setResult(1, intent);
        activity.finish();
    }
}
