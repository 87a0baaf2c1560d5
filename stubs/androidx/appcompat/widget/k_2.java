// Stand-in for the appcompat menu presenter: its root menu and the callback it reports to.
package androidx.appcompat.widget;

import menu.MenuBuilder;
import menu.MenuPresenterCallback;

public class k_2 {
    public final MenuBuilder d;
    public final MenuPresenterCallback f;

    public k_2(MenuBuilder d, MenuPresenterCallback f) {
        this.d = d;
        this.f = f;
    }
}
