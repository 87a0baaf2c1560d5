// Stand-in for the appcompat menu presenter: its root menu and the callback it reports to.
package androidx.appcompat.widget;

import menu.MenuBuilder;
import menu.MenuPresenterCallback;

public class ActionMenuPresenter {
    public final MenuBuilder menu;
    public final MenuPresenterCallback callback;

    public ActionMenuPresenter(MenuBuilder menu, MenuPresenterCallback callback) {
        this.menu = menu;
        this.callback = callback;
    }
}
