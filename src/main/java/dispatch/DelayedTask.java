package dispatch;

import menu.MenuBuilder;
import menu.MenuItemImpl;
import menu.MenuPopupEntry;

/**
 * The hover task of a cascading menu: closes the popup after the hovered menu, then opens the
 * hovered item's submenu when the item is enabled and has one. Owner, kind (1, the only kind
 * built) and flag are not used.
 */
public final class DelayedTask implements Runnable {
    public final MenuPopupEntry next;
    public final MenuItemImpl item;
    public final MenuBuilder menu;

    public DelayedTask(Object owner, MenuPopupEntry next, MenuItemImpl item, MenuBuilder menu, int kind, boolean flag) {
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (next != null) {
            next.menu.close(false);
        }
        if (item.enabled && item.subMenu != null) {
            menu.performItemAction(item, 0);
        }
    }
}
