/*
 * Checks the ValueConverter converters on sample inputs: a value each accepts is converted, null
 * or an unmatched number gives null, and a value of the wrong type throws ClassCastException with
 * one fixed message.
 */
package app.notification;

import static app.notification.ValueConverter.*;
import static org.junit.Assert.*;

import android.net.Uri;

import org.junit.Test;

import types.IntegerHolder;

public class ValueConverterTest {
    @Test
    public void converts() {
        assertEquals(true, TO_BOOLEAN.invoke(1));
        assertEquals(false, TO_BOOLEAN.invoke(false));
        // 2 is a number but neither 0 nor 1, so TO_BOOLEAN returns null instead of throwing.
        assertNull(TO_BOOLEAN.invoke(2));
        assertEquals(3.0, TO_DOUBLE.invoke(3));
        // 2.7 gives 2L, so the fractional part is dropped rather than rounded up.
        assertEquals(2L, TO_LONG.invoke(2.7));
        // A six-digit colour string with no alpha digits comes back as 0xFFFF0000, that is, fully
        // opaque.
        assertEquals(0xFFFF0000, TO_INTEGER.invoke("#FF0000"));
        assertEquals(5, TO_INTEGER.invoke(new IntegerHolder(5)));
        assertNull(TO_INTEGER.invoke(null));
        assertEquals(Uri.parse("http://a"), TO_URI.invoke("http://a"));
        String wrong = "Received value of wrong type";
        assertEquals(wrong, assertThrows(ClassCastException.class, () -> TO_BOOLEAN.invoke("x")).getMessage());
        // TO_LONG accepted 2.7 above, but TO_INTEGER rejects 1.5 as a wrong type.
        assertEquals(wrong, assertThrows(ClassCastException.class, () -> TO_INTEGER.invoke(1.5)).getMessage());
    }
}
