/*
 * Forwards each touch event first to an optional TouchHandler, whose result is ignored. An
 * optional gesture detector then decides whether the event is consumed.
 */
package app.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.binding.TouchHandler;
import app.notification.NotificationParams;

/**
 * A composite touch listener.
 * 
 * This listener forwards touch events to both a custom callback and a gesture detector.
 */
public final class GestureTouchListener implements View.OnTouchListener {
    public final TouchHandler touchCallback;
    public final NotificationParams gestureHelper;

    public GestureTouchListener(TouchHandler touchCallback, NotificationParams gestureHelper) {
        this.touchCallback = touchCallback;
        this.gestureHelper = gestureHelper;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        TouchHandler callback = this.touchCallback;
        if (callback != null) {
            callback.invoke(view, motionEvent);
        }
        NotificationParams helper = this.gestureHelper;
        if (helper != null) {
            // The detector sits two levels deep: helper.data must be a NotificationParams whose
            // data is a GestureDetector, otherwise a ClassCastException is thrown. With no helper,
            // false is returned, so the view does not consume the event here.
            return ((GestureDetector) ((NotificationParams) helper.data).data).onTouchEvent(motionEvent);
        }
        return false;
    }
}
