/*
 * Checks each way MainThreadExecutor is built. The looper forms post to the main looper. Kind 1
 * runs tasks on the measurement worker thread taken from a RuntimeHolder. Kind 5 wraps each task
 * in a TaskRunnable and hands it to a given Executor.
 */
package app.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.analytics.RuntimeHolder;
import app.analytics.WorkerScheduler;
import app.task.TaskRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import measurement.MeasurementService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainThreadExecutorTest {
    @Test
    public void handlerFormsRunOnTheLooper() {
        AtomicInteger runs = new AtomicInteger();
        new MainThreadExecutor().execute(runs::incrementAndGet);
        new MainThreadExecutor(Looper.getMainLooper()).execute(runs::incrementAndGet);
        // Robolectric keeps posted tasks queued until the main looper is idled, so both increments
        // happen only here.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, runs.get());
    }

    @Test
    public void kindOneRunsOnTheMeasurementWorker() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        String[] thread = new String[1];
        RuntimeHolder holder = new RuntimeHolder(new MeasurementService(new WorkerScheduler(), null, null, null, null, false, null, null));
        new MainThreadExecutor(1, holder).execute(() -> {
            thread[0] = Thread.currentThread().getName();
            ran.countDown();
        });
        // The task runs on another thread, so the test waits up to five seconds for the latch. The
        // one-element array carries the thread name back to the test.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertEquals("Measurement Worker", thread[0]);
    }

    @Test(expected = IllegalStateException.class)
    public void kindOneWithoutSchedulerThrows() {
        // A MeasurementService with no WorkerScheduler makes execute throw IllegalStateException.
        new MainThreadExecutor(1, new RuntimeHolder(new MeasurementService(null, null, null, null, null, false, null, null))).execute(() -> { });
    }

    @Test
    public void otherKindsHandATaskRunnableToTheExecutor() {
        List<Runnable> handed = new ArrayList<>();
        AtomicInteger runs = new AtomicInteger();
        new MainThreadExecutor(5, (java.util.concurrent.Executor) handed::add).execute(runs::incrementAndGet);
        assertTrue(handed.get(0) instanceof TaskRunnable);
        // The Executor only stores the wrapper. Running it by hand shows that it calls the
        // original task once.
        handed.get(0).run();
        assertEquals(1, runs.get());
    }
}
