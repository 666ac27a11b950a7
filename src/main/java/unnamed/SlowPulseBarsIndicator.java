/*
 * Builds five looping scale animators, one per bar, each shrinking to 0.4 and back over 1000 ms.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

public class SlowPulseBarsIndicator extends BarLoadingDrawable {
    @Override
    public List<Animator> buildAnimators() {
        List<Animator> animators = new ArrayList();
        // Delays of 400, 200, 0, 200 and 400 ms start the centre bar first, so the pulse spreads
        // outward to both ends.
        long[] delays = new long[]{400, 200, 0, 200, 400};
        for (int i = 0; i < 5; i++) {
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(new float[]{1.0f, 0.4f, 1.0f});
            scaleAnim.setDuration(1000);
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setStartDelay(delays[i]);
            scaleAnim.addUpdateListener(new SlowPulseBarUpdater(this, i));
            scaleAnim.start();
            animators.add(scaleAnim);
        }
        return animators;
    }
}
