package measure;

import android.os.Handler;
import android.os.Looper;

import measurement.MeasurementService;

/**
 * Retries the registrar's pending triggers on the worker once its delay has passed.
 */
public final class DelayedTask implements Runnable {
    private final TriggerRegistrar registrar;
    private final MeasurementService host;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DelayedTask(TriggerRegistrar registrar, MeasurementService host, int kind) {
        this.registrar = registrar;
        this.host = host;
    }

    /** Posts this task after delayMillis, in place of an earlier post. */
    public void schedule(long delayMillis) {
        handler.removeCallbacks(this);
        handler.postDelayed(this, delayMillis);
    }

    @Override
    public void run() {
        host.scheduler.enqueue(registrar.register);
    }
}
