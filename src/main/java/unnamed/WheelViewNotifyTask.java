/*
 * Notifies the wheel's listeners of its current item. The select listener gets the index; the
 * change listener gets true, the index and the item's name.
 */
package unnamed;

import com.alvoria.picker.widget.WheelView;

public class WheelViewNotifyTask implements Runnable {
    public final WheelView wheelView;

    public WheelViewNotifyTask(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void run() {
        if (WheelView.getOnSelectListener(this.wheelView) != null) {
            WheelView.getOnSelectListener(this.wheelView).onItemSelected(WheelView.getCurrentItem(this.wheelView));
        }
        if (WheelView.getOnChangeListener(this.wheelView) != null) {
            // Items must implement Nameable and the current index must be in range, otherwise the
            // cast or get throws.
            WheelView.getOnChangeListener(this.wheelView).onItemChanged(true, WheelView.getCurrentItem(this.wheelView), ((Nameable) WheelView.getItems(this.wheelView).get(WheelView.getCurrentItem(this.wheelView))).getName());
        }
    }
}
