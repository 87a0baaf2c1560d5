package indicator;

/**
 * Items at a fixed distance between centres.
 */
public final class DefaultItemPlacement extends ItemPlacement {
    public final int spacing;

    public DefaultItemPlacement(int spacing) {
        this.spacing = spacing;
    }
}
