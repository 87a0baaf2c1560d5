package app.concurrent;

import measurement.MeasurementService;
import app.analytics.RuntimeHolder;
import app.analytics.WorkerScheduler;
import app.task.TaskRunnable;

import android.os.Looper;

import com.google.android.gms.internal.measurement.b6_2;

import java.util.concurrent.Executor;

/**
 * An {@link Executor} that dispatches actions according to its kind: to a looper's
 * handler, to a measurement scheduler, or through a wrapped executor.
 */
public final class MainThreadExecutor implements Executor {
    /**
     * Selects dispatch in execute: 0 and 2 post to a handler, 1 enqueues on a runtime scheduler,
     * any other value forwards to a wrapped Executor.
     */
    public final int kind;
    public final Object delegate;

    public MainThreadExecutor() {
        this.kind = 2;
        b6_2 handler = new b6_2(Looper.getMainLooper());
        this.delegate = handler;
    }

    public MainThreadExecutor(Looper looper) {
        this.kind = 0;
        this.delegate = new b6_2(looper, 3);
    }

    /**
     * The delegate must match kind: a RuntimeHolder for 1, an Executor for values other than 0, 1 and
     * 2. A mismatch surfaces as ClassCastException on the first execute, not here.
     */
    public MainThreadExecutor(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }


    @Override
    public final void execute(Runnable command) {
        switch (this.kind) {
            case 0:
                ((b6_2) this.delegate).post(command);
                return;
            case 1:
                MeasurementService runtime = (MeasurementService) ((RuntimeHolder) this.delegate).runtime;
                WorkerScheduler scheduler = runtime.scheduler;
                MeasurementService.ensureComponentReady(scheduler);
                scheduler.enqueue(command);
                return;
            case 2:
                ((b6_2) this.delegate).post(command);
                return;
            default:
                ((Executor) this.delegate).execute(new TaskRunnable(command, 3));
                return;
        }
    }
}
