/*
 * Turns a div AnimationInterpolator into a platform TimeInterpolator, building a new instance on
 * every call.
 */
package anim;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import div.AnimationInterpolator;

/**
 * Maps div interpolators to the platform ones.
 */
public final class InterpolatorMapper {
    public static TimeInterpolator toAndroid(AnimationInterpolator interpolator) {
        switch (interpolator) {
            case LINEAR: return new LinearInterpolator();
            case EASE_IN: return new AccelerateInterpolator();
            case EASE_OUT: return new DecelerateInterpolator();
            // Any constant other than LINEAR, EASE_IN and EASE_OUT gets
            // accelerate-then-decelerate. A null argument throws NullPointerException at the
            // switch.
            default: return new AccelerateDecelerateInterpolator();
        }
    }
}
