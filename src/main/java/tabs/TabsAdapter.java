package tabs;

/**
 * Gives a tab strip its tabs from its host's pages.
 */
public final class TabsAdapter implements TabStripListener {
    public final TabsHost host;

    public TabsAdapter(TabsHost host) {
        this.host = host;
    }
}
