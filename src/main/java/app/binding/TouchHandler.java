package app.binding;

import android.view.MotionEvent;
import android.view.View;

/**
 * Receives the touch events of a view.
 */
public interface TouchHandler {
    void invoke(View view, MotionEvent event);
}
