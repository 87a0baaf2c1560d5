package concurrent;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.util.concurrent.Executor;

/**
 * Built with kind 0: a thread's queue of the next sequenced task. Made by {@link #obtain}: the
 * styled attributes of a view.
 */
public final class TintAttributes {
    public Thread thread;
    public Runnable nextTask;
    public Executor nextExecutor;
    public TypedArray wrapped;

    public TintAttributes(int kind) {
    }

    public static TintAttributes obtain(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        TintAttributes attributes = new TintAttributes(1);
        attributes.wrapped = context.obtainStyledAttributes(set, attrs, defStyleAttr, 0);
        return attributes;
    }

    public ColorStateList getColorStateList(int index) {
        return wrapped.getColorStateList(index);
    }

    public void recycle() {
        wrapped.recycle();
    }
}
