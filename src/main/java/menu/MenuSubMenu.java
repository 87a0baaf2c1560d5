package menu;

/**
 * A menu opened from an item of its parent menu; closed until opened.
 */
public final class MenuSubMenu extends MenuBuilder {
    public final MenuBuilder parentMenu;
    public final MenuItemImpl item;

    public MenuSubMenu(MenuBuilder parentMenu, MenuItemImpl item) {
        this.parentMenu = parentMenu;
        this.item = item;
        item.subMenu = this;
        open = false;
    }

    @Override
    public MenuBuilder getRootMenu() {
        return parentMenu.getRootMenu();
    }
}
