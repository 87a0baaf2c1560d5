package menu;

/**
 * Told about a presenter's menus: whether a menu's item is expanded, and mode changes.
 */
public interface MenuPresenterCallback {
    boolean isItemExpanded(MenuBuilder menu);

    void onMenuModeChange(MenuBuilder menu, boolean allMenusAreClosing);
}
