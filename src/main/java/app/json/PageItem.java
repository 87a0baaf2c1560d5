package app.json;

import div.DivElement;

/**
 * One page of a pager or tab strip: its div and the action that a click on its tab runs.
 */
public final class PageItem {
    public final DivElement div;
    public final Action action;

    public PageItem(DivElement div, Action action) {
        this.div = div;
        this.action = action;
    }
}
