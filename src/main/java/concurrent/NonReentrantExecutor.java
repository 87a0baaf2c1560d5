package concurrent;

import app.instanceid.ComponentHolder;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one sequenced task through its delegate. A task submitted from inside a running task of
 * the same sequence is queued on that thread (the sequencer's secondary) and run after it, so
 * sequences on a direct executor do not nest. A cancelled task is dropped.
 */
public final class NonReentrantExecutor extends AtomicReference<RunState> implements Executor, Runnable {
    public Executor delegate;
    public ComponentHolder sequencer;
    private Runnable task;
    private Thread submitting;

    public NonReentrantExecutor(RunState state) {
        super(state);
    }

    @Override
    public void execute(Runnable task) {
        if (get() == RunState.CANCELLED) {
            delegate = null;
            sequencer = null;
            return;
        }
        submitting = Thread.currentThread();
        try {
            TintAttributes queue = (TintAttributes) sequencer.secondary;
            Executor executor = delegate;
            delegate = null;
            if (queue.thread == submitting) {
                sequencer = null;
                queue.nextTask = task;
                queue.nextExecutor = executor;
            } else {
                this.task = task;
                executor.execute(this);
            }
        } finally {
            submitting = null;
        }
    }

    @Override
    public void run() {
        Runnable current = task;
        task = null;
        Thread thread = Thread.currentThread();
        if (thread != submitting) {
            current.run();
            return;
        }
        TintAttributes queue = new TintAttributes(0);
        queue.thread = thread;
        sequencer.secondary = queue;
        sequencer = null;
        try {
            current.run();
            while (queue.nextTask != null) {
                Runnable next = queue.nextTask;
                Executor executor = queue.nextExecutor;
                queue.nextTask = null;
                queue.nextExecutor = null;
                executor.execute(next);
            }
        } finally {
            queue.thread = null;
        }
    }

    public boolean trySetStarted() {
        return compareAndSet(RunState.NOT_RUN, RunState.STARTED);
    }

    public boolean trySetCancelled() {
        return compareAndSet(RunState.NOT_RUN, RunState.CANCELLED);
    }
}
