package tabs;

import div.pager.PageChangeListener;

import widget.ScrollableViewPager;

/**
 * Holds the tabs' pager and registers the pager's page change listener on it.
 */
public final class TabsHost {
    public final ScrollableViewPager pager;
    public final PageChangeListener pageChangeListener;

    public TabsHost(ScrollableViewPager pager, PageChangeListener pageChangeListener) {
        this.pager = pager;
        this.pageChangeListener = pageChangeListener;
        pager.pageListener = pageChangeListener;
    }
}
