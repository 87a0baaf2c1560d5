package div;

/**
 * How an animation's progress follows its time.
 */
public enum AnimationInterpolator {
    LINEAR, EASE_IN, EASE_OUT, EASE_IN_OUT
}
