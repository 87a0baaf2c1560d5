// Stand-in for the appcompat menu item hover listener: onItemHoverExit on leaving an item,
// onItemHoverEnter on entering one.
package androidx.appcompat.widget;

import android.view.MenuItem;

import menu.MenuBuilder;
import menu.MenuItemImpl;

public interface MenuItemHoverListener {
    void onItemHoverExit(MenuBuilder menu, MenuItem item);

    void onItemHoverEnter(MenuBuilder menu, MenuItemImpl item);
}
