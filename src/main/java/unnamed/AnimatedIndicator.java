package unnamed;

/**
 * Indicator of the ViewAnimatorBase family whose frame is drawn from the animated values its
 * listeners write into values (one slot per animated part).
 */
public abstract class AnimatedIndicator extends ViewAnimatorBase {

    public float[] values;

    public AnimatedIndicator(int count) {
        this.values = new float[count];
    }

    /** Redraws after an animator wrote a new value. */
    public void invalidateSelf() {
        invalidate();
    }
}
