/*
 * Five constants naming window animation kinds, with no data or behavior attached.
 */
package unnamed;

public enum WindowAnimType {
    ALPHA,
    SCALE,
    SLIDE_FROM_BOTTOM,
    SLIDE_FROM_LEFT,
    SLIDE_FROM_RIGHT,
}
