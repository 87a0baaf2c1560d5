package statepath;

import android.view.View;
import android.view.ViewGroup;

import div.DivElement;
import div.RootState;

import expression.ExpressionResolver;

import kotlin.Pair;

import views.StateLayout;

/**
 * Finds the state view of a path.
 */
public final class StateLocator {
    /** The first state layout at or below view whose path is the given one, with its div; null if none. */
    public static Pair<StateLayout, DivElement> findStateView(View view, RootState state, StatePath path,
            ExpressionResolver resolver) {
        if (view instanceof StateLayout && path.toPath().equals(((StateLayout) view).path)) {
            return new Pair<>((StateLayout) view, ((StateLayout) view).div);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Pair<StateLayout, DivElement> found = findStateView(group.getChildAt(i), state, path, resolver);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
