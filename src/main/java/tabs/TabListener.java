package tabs;

/**
 * Told when a tab of a strip is selected or clicked.
 */
public interface TabListener {
    void onTabSelected(Tab tab);

    void onTabClicked(Tab tab);
}
