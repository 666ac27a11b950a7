/*
 * Forwards a click to the UnionPay web activity's returnOrderResult and keeps no state beyond the
 * activity reference.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.H5UnionPayActivity;

public class H5PayClickListener implements View.OnClickListener{
    public final H5UnionPayActivity activity;

    public H5PayClickListener(H5UnionPayActivity h5UnionPayActivity) {
        this.activity = h5UnionPayActivity;
    }

    @Override
    public void onClick(View view) {
        activity.returnOrderResult();
    }
}
