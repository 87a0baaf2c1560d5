package pager;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import app.instanceid.ComponentHolder;

/**
 * A pager's layout; it hands its children the same window insets and reports the smallest that
 * they consumed.
 */
public class PagerLayout extends FrameLayout {
    public PagerLayout(Context context) {
        super(context);
        ViewCompat.setOnApplyWindowInsetsListener(this, new ComponentHolder(this));
    }
}
