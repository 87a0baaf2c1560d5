package menu;

/**
 * A shown popup and the menu it shows.
 */
public final class MenuPopupEntry {
    public final MenuBuilder menu;

    public MenuPopupEntry(MenuBuilder menu) {
        this.menu = menu;
    }
}
