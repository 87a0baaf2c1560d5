package eventstore;

import provide.InstanceProvider;

import time.TickClock;

/**
 * An event store in SQLite: its clocks, settings, schema and the provider of the package name.
 */
public final class SqlEventStore {
    public final TickClock wallClock;
    public final TickClock uptimeClock;
    public final StoreConfig config;
    public final SchemaHelper schema;
    public final InstanceProvider packageName;

    public SqlEventStore(TickClock wallClock, TickClock uptimeClock, StoreConfig config, SchemaHelper schema,
            InstanceProvider packageName) {
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.config = config;
        this.schema = schema;
        this.packageName = packageName;
    }
}
