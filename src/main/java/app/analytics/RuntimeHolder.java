package app.analytics;

/**
 * Holds the measurement runtime for the parts that reach it through a holder.
 */
public final class RuntimeHolder {
    public final Object runtime;

    public RuntimeHolder(Object runtime) {
        this.runtime = runtime;
    }
}
