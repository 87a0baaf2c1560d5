/*
 * Checks that GestureTouchListener hands each touch event to its callback and that onTouch's
 * result follows the gesture helper. With a helper whose listener's onDown returns true, onTouch
 * returns true. With a null helper it returns false, but the callback still sees the event.
 */
package app.view;

import static org.junit.Assert.*;

import android.os.Handler;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import app.notification.NotificationParams;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GestureTouchListenerTest {
    @Test
    public void forwardsToCallbackAndDetector() {
        var helper = new NotificationParams(RuntimeEnvironment.getApplication(), new SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        }, new Handler());
        List<MotionEvent> got = new ArrayList<>();
        var down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        // The helper was built with a listener that accepts ACTION_DOWN, so this listener reports
        // the down event as handled.
        assertTrue(new GestureTouchListener((v, e) -> got.add(e), helper).onTouch(null, down));
        assertFalse(new GestureTouchListener((v, e) -> got.add(e), null).onTouch(null, down));
        // Both listeners ran their callback, so the same down event is recorded twice, once per
        // listener.
        assertEquals(List.of(down, down), got);
    }
}
