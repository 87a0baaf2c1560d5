package menu;

/**
 * Told about a presenter's menus: a submenu opening, and a menu closing.
 */
public interface MenuPresenterCallback {
    boolean onOpenSubMenu(MenuBuilder menu);

    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);
}
