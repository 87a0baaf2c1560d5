// Stand-in for the obfuscated androidx.core view insets helper: platform insets calls.
package androidx.core.view;

import android.view.View;
import android.view.WindowInsets;

public final class r_2 {
    public static WindowInsets a(View view, WindowInsets insets) {
        return view.dispatchApplyWindowInsets(insets);
    }

    public static WindowInsets b(View view, WindowInsets insets) {
        return view.onApplyWindowInsets(insets);
    }
}
