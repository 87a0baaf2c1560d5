package paging;

/**
 * Told when a pager scrolls and when a page is selected.
 */
public interface PageListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageScrollStateChanged(int state);

    void onPageSelected(int position);
}
