/*
 * Checks the default expressions and gravity adapter on AnimationDefaults. It also checks that the
 * constructor throws a NullPointerException naming the first required argument that is null.
 */
package app.json;

import static app.json.AnimationDefaults.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import expression.Expression;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class AnimationDefaultsTest {
    @Test
    public void defaultsAndEnumHelpers() {
        assertEquals(200L, DEFAULT_DURATION.evaluate(null));
        assertEquals(GravityMode.BOTTOM, DEFAULT_GRAVITY.evaluate(null));
        assertEquals(Easing.EASE_IN_OUT, DEFAULT_EASING.evaluate(null));
        assertEquals(0L, DEFAULT_DELAY.evaluate(null));
        // The adapter's default is the first declared GravityMode constant, not necessarily the
        // BOTTOM that DEFAULT_GRAVITY evaluates to.
        assertEquals(GravityMode.values()[0], GRAVITY_ADAPTER.defaultValue());
        assertTrue(GRAVITY_ADAPTER.isValidType(GravityMode.BOTTOM));
        assertFalse(GRAVITY_ADAPTER.isValidType("x"));
    }

    private static String npe(ThrowingRunnable create) {
        return assertThrows(NullPointerException.class, create).getMessage();
    }

    @Test
    public void nullRequiredArgumentThrowsNamingIt() {
        Expression v = DEFAULT_DELAY;
        // The first argument stays null in every call, so it is optional. Each row fills one more
        // required slot with DEFAULT_DELAY, which moves the reported name from duration to
        // gravity, delay and then easing.
        assertEquals("duration", npe(() -> new AnimationDefaults(null, null, null, null, null)));
        assertEquals("gravity", npe(() -> new AnimationDefaults(null, v, null, null, null)));
        assertEquals("delay", npe(() -> new AnimationDefaults(null, v, v, null, null)));
        assertEquals("easing", npe(() -> new AnimationDefaults(null, v, v, v, null)));
    }
}
