package app.json;

import java.util.List;

/**
 * A pager's pages, in order.
 */
public final class PagerData {
    public final List<PageItem> items;

    public PagerData(List<PageItem> items) {
        this.items = items;
    }
}
