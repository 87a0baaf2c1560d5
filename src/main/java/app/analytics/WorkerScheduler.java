package app.analytics;

import app.concurrent.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import measurement.MeasurementComponent;

/**
 * The measurement worker: runs enqueued tasks one at a time, in order, on its own thread.
 */
public final class WorkerScheduler extends MeasurementComponent {
    private final ExecutorService worker = Executors.newSingleThreadExecutor(new NamedThreadFactory("Measurement Worker"));

    public WorkerScheduler() {
        markInitialized();
    }

    public void enqueue(Runnable task) {
        worker.execute(task);
    }

    /** Throws IllegalStateException unless called on the worker thread. */
    public void checkOnWorker() {
        if (!Thread.currentThread().getName().equals("Measurement Worker")) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
