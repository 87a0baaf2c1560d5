package menu;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu, open until closed; closing it closes the submenus opened from it.
 */
public class MenuBuilder {
    public boolean open = true;
    final List<MenuBuilder> opened = new ArrayList<>();

    /** The menu that this menu's tree starts from. */
    public MenuBuilder getRootMenu() {
        return this;
    }

    public void close(boolean allMenusAreClosing) {
        open = false;
        for (MenuBuilder sub : opened) {
            sub.close(allMenusAreClosing);
        }
        opened.clear();
    }

    /** Opens the item's submenu from this menu. */
    public void performItemAction(MenuItemImpl item, int flags) {
        item.subMenu.open = true;
        opened.add(item.subMenu);
    }
}
