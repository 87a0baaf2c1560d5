package binding;

import android.view.View;

import card.DataEvent;

import div.DivElement;

/**
 * Binds a div to its view.
 */
public interface DivBinder {
    void bind(DataEvent context, View view, DivElement div, String path);

    /** Runs once the views of one binding pass are bound. */
    void afterBind();
}
