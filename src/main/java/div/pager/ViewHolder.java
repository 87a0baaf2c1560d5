/*
 * Pairs an element, which must not be null, with a view that is not checked and may be null.
 */
package div.pager;

import div.DivElement;

import android.view.View;

public final class ViewHolder {
    public final DivElement divData;
    public final View view;

    public ViewHolder(DivElement divData, View view) {
        divData.getClass();
        this.divData = divData;
        this.view = view;
    }
}
