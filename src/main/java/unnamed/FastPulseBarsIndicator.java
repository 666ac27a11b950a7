/*
 * Builds five looping scale animators for a bar loader, one per bar index, each shrinking to 0.3
 * and back over 900 ms.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

public class FastPulseBarsIndicator extends BarLoadingDrawable {
    @Override
    public List<Animator> buildAnimators() {
        List<Animator> animators = new ArrayList();
        // Symmetric delays start the middle bar first and the outer two last, so the pulse spreads
        // outward from the centre.
        long[] delays = new long[]{500, 250, 0, 250, 500};
        for (int i = 0; i < 5; i++) {
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(new float[]{1.0f, 0.3f, 1.0f});
            scaleAnim.setDuration(900);
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setStartDelay(delays[i]);
            scaleAnim.addUpdateListener(new PulseBarUpdater(this, i));
            scaleAnim.start();
            animators.add(scaleAnim);
        }
        return animators;
    }
}
