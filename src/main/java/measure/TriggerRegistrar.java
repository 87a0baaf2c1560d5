package measure;

import com.google.android.gms.measurement.internal.zzoh;

import java.util.ArrayList;
import java.util.List;

import measurement.MeasurementService;

/**
 * Registers measurement triggers on the worker. Failed triggers wait in the pending list for a
 * retry, which runs {@link #register} after retryDelay seconds.
 */
public final class TriggerRegistrar {
    public final MeasurementService host;
    /** Registers the pending triggers. */
    public final Runnable register;
    private final List<zzoh> pendingTriggers = new ArrayList<>();
    public boolean registering;
    public int retryDelay = 1;
    public DelayedTask retryTask;

    public TriggerRegistrar(MeasurementService host, Runnable register) {
        this.host = host;
        this.register = register;
    }

    public void checkOnWorker() {
        host.scheduler.checkOnWorker();
    }

    public List<zzoh> getPendingTriggers() {
        return pendingTriggers;
    }
}
