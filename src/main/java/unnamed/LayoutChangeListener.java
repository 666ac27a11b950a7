/*
 * Global-layout listener that calls ViewHeightAdjuster.triggerAdjust on its adjuster after every
 * layout pass of the observed view tree.
 */
package unnamed;

import android.view.ViewTreeObserver;

public class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ViewHeightAdjuster adjuster;
    
    public LayoutChangeListener(ViewHeightAdjuster adjuster) {
        this.adjuster = adjuster;
    }
    
    @Override
    public void onGlobalLayout() {
        ViewHeightAdjuster.triggerAdjust(adjuster);
    }
}
