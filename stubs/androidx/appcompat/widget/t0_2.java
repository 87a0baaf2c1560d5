// Stand-in for the appcompat menu item hover listener: b on leaving an item, f on entering one.
package androidx.appcompat.widget;

import android.view.MenuItem;

import menu.MenuBuilder;
import menu.MenuItemImpl;

public interface t0_2 {
    void b(MenuBuilder menu, MenuItem item);

    void f(MenuBuilder menu, MenuItemImpl item);
}
