/*
 * Keeps tracking in step with the selected pager page. On a new selection it untracks the previous
 * page's element and releases the pager view in the binder. It then tracks the new page's element
 * and maps the pager view to that element in viewToDiv. currentPage starts at -1 for "none", so
 * the first selection skips the untrack step; scroll callbacks do nothing.
 */
package div.pager;

import div.DivElement;
import app.json.PageItem;
import app.json.PagerData;

import app.view.ViewBinder;

import widget.PagerView;

import tracking.ViewTracker;

import card.BindingCallback;
import card.CardBinder;
import card.DataEvent;

import paging.PageListener;

public final class PageChangeListener implements PageListener {
    public final DataEvent host;
    public final ViewBinder viewBinder;
    public final ViewTracker tracker;
    public final PagerView key;
    /**
     * Not final, so it can be replaced; currentPage indexes into whichever item list is current.
     */
    public PagerData pagerData;
    public int currentPage;

    public PageChangeListener(DataEvent host, ViewBinder viewBinder, ViewTracker tracker, PagerView key, PagerData pagerData) {
        this.host = host;
        this.viewBinder = viewBinder;
        this.tracker = tracker;
        this.key = key;
        this.pagerData = pagerData;
        this.currentPage = -1;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        selectPage(position);
    }

    public final void selectPage(int position) {
        CardBinder cardBinder = this.host.view;
        int current = this.currentPage;
        // Selecting the page that is already current does nothing, so tracking is not repeated.
        if (position == current) {
            return;
        }
        ViewTracker tracker = this.tracker;
        PagerView key = this.key;
        if (current != -1) {
            ViewTracker.untrack(this.host, key, this.pagerData.items.get(current).div, new BindingCallback(0, tracker, this.host));
            cardBinder.releaseView(key);
        }
        PageItem item = this.pagerData.items.get(position);
        tracker.track(this.host, key, item.div);
        DivElement div = item.div;
        div.getClass();
        cardBinder.viewToDiv.put(key, div);
        // Updated last, so it names the page whose element was just tracked and mapped.
        this.currentPage = position;
    }
}
