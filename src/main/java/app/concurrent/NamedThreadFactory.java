/*
 * Creates threads through the platform default factory, wrapping each runnable in a TaskRunnable
 * with argument 1 first. Every thread from one instance gets the same name.
 */
package app.concurrent;

import app.task.TaskRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A thread factory that creates threads with custom names.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String threadName;
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    public NamedThreadFactory(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Runnable wrappedRunnable = new TaskRunnable(runnable, 1);
        Thread newThread = defaultFactory.newThread(wrappedRunnable);
        // Renaming after creation replaces the default factory's generated name, so names are not
        // unique across threads.
        newThread.setName(threadName);
        return newThread;
    }
}
