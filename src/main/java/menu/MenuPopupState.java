package menu;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * The popups of a cascading menu, outermost first, and the handler that times their hover tasks.
 */
public final class MenuPopupState {
    public final Handler handler;
    public final List<MenuPopupEntry> popups = new ArrayList<>();

    public MenuPopupState(Handler handler) {
        this.handler = handler;
    }
}
