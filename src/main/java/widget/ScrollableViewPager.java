package widget;

import android.content.Context;

import paging.PageListener;

/**
 * A pager that tells its page listener of each page set.
 */
public class ScrollableViewPager extends PagerView {
    public PageListener pageListener;
    public int currentItem;

    public ScrollableViewPager(Context context) {
        super(context);
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        if (pageListener != null) {
            pageListener.onPageSelected(item);
        }
    }
}
