package items;

import div.DivElement;

/**
 * An item met while walking divs.
 */
public final class DivItemResult {
    public final DivElement div;

    public DivItemResult(DivElement div) {
        this.div = div;
    }
}
