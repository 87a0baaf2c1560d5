package binding;

import div.DivData;

import tags.DivTag;

/**
 * The data bound to a card and its tag.
 */
public final class BindingState {
    public final DivData divData;
    public final DivTag tag;

    public BindingState(DivData divData, DivTag tag) {
        this.divData = divData;
        this.tag = tag;
    }
}
