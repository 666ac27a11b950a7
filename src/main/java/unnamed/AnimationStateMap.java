/*
 * Maps each ViewAnimatorBase.AnimationState ordinal to a code: START to 1, END to 2 and CANCEL to
 * 3, while any slot left unset stays 0.
 */
package unnamed;

/**
 * ViewAnimatorBase.AnimationState 的序号映射表
 */
public class AnimationStateMap {
    public static final int[] STATE_MAP = new int[ViewAnimatorBase.AnimationState.values().length];

    static {
        // Each assignment sits in its own try, so a constant missing at run time
        // (NoSuchFieldError) skips only that one entry and the rest are still filled.
        try {
            STATE_MAP[ViewAnimatorBase.AnimationState.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            STATE_MAP[ViewAnimatorBase.AnimationState.END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            STATE_MAP[ViewAnimatorBase.AnimationState.CANCEL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
