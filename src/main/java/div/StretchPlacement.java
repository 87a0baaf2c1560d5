package div;

import expression.Expression;

/**
 * Stretches at most maxVisibleItems items over the width, with spacing between them.
 */
public final class StretchPlacement extends ItemsPlacement {
    public final Spec value;

    public StretchPlacement(Spec value) {
        this.value = value;
    }

    /** The spacing and the number of visible items. */
    public static final class Spec {
        public final Dimension itemSpacing;
        public final Expression maxVisibleItems;

        public Spec(Dimension itemSpacing, Expression maxVisibleItems) {
            this.itemSpacing = itemSpacing;
            this.maxVisibleItems = maxVisibleItems;
        }
    }
}
