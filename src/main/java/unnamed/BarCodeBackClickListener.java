/*
 * Click handler that closes the barcode details screen by finishing the activity it was built
 * with, returning to the screen beneath it.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JK_BarCodeDetailsActivity;

public class BarCodeBackClickListener implements View.OnClickListener {

    public final JK_BarCodeDetailsActivity activity;

    public BarCodeBackClickListener(JK_BarCodeDetailsActivity activity){this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
