// Stand-in for the androidx pre-draw helper: runs an action once, at the view's next pre-draw,
// through the real androidx.core OneShotPreDrawListener.
package androidx.core.view;

import android.view.View;

public final class m_2 {
    public static void a(View view, Runnable action) {
        OneShotPreDrawListener.add(view, action);
    }
}
