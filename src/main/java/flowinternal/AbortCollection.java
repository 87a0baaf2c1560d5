package flowinternal;

/**
 * Ends a collection early; the owner is the collector that threw it.
 */
public final class AbortCollection extends RuntimeException {
    public final Object owner;

    public AbortCollection(Object owner) {
        super("Collection aborted");
        this.owner = owner;
    }
}
