package eventstore;

/**
 * The settings of an event store.
 */
public final class StoreConfig {
    public static final StoreConfig DEFAULT = new StoreConfig();
}
