package unnamed;

/**
 * Indicator of the ViewAnimatorBase family whose frame is drawn from an array of animated values;
 * listeners reach the array through getValues.
 */
public abstract class AnimatedView extends ViewAnimatorBase {

    public float[] mValues;

    public AnimatedView(int count) {
        this.mValues = new float[count];
    }

    public static float[] getValues(AnimatedView view) {
        return view.mValues;
    }

    /** Redraws after an animator wrote a new value. */
    public void invalidateSelf() {
        invalidate();
    }
}
