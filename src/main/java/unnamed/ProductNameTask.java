/*
 * Runnable that sets the pay screen's name view to 商品名称: ('product name:') followed by the order
 * name, read at run time.
 */
package unnamed;

import com.alvoria.activity.JK_DoPayActivity;

public class ProductNameTask implements Runnable {
    public final JK_DoPayActivity activity;

    public ProductNameTask(JK_DoPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        JK_DoPayActivity.getPayNameView(activity).setText("商品名称:" + JK_DoPayActivity.getOrderName(activity));
    }
}
