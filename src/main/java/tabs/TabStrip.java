package tabs;

import java.util.List;

/**
 * A strip of tabs: it tells its tab listener of each select and click.
 */
public final class TabStrip {
    public TabStripListener listener;
    /** The tabs' items (SizeContext), by position; a slot may be empty. */
    public List<?> items;
    public TabListener tabListener;

    public void selectTab(int position) {
        tabListener.onTabSelected(new Tab(position));
    }

    public void clickTab(int position) {
        tabListener.onTabClicked(new Tab(position));
    }
}
