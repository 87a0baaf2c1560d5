package div;

import java.util.List;

/**
 * The transitions of a set.
 */
public final class TransitionItems {
    public final List<?> items;

    public TransitionItems(List<?> items) {
        this.items = items;
    }
}
