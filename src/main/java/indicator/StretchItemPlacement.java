package indicator;

/**
 * At most maxVisible items stretched over the width, with spacing between them.
 */
public final class StretchItemPlacement extends ItemPlacement {
    public final int maxVisible;
    public final int spacing;

    public StretchItemPlacement(int maxVisible, int spacing) {
        this.maxVisible = maxVisible;
        this.spacing = spacing;
    }
}
