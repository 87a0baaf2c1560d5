package div;

/**
 * A card's root state: its div and id.
 */
public final class RootState {
    public final DivElement div;
    public final long stateId;

    public RootState(DivElement div, long stateId) {
        this.div = div;
        this.stateId = stateId;
    }
}
