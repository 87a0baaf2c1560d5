package menu;

/**
 * A menu item, and the submenu it opens, if any.
 */
public final class MenuItemImpl {
    public final boolean enabled;
    public MenuSubMenu subMenu;

    public MenuItemImpl(boolean enabled) {
        this.enabled = enabled;
    }
}
