/*
 * Checks that NamedThreadFactory names a new thread with the given string, and that the started
 * thread runs the task under that same name.
 */
package app.concurrent;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NamedThreadFactoryTest {
    @Test
    public void threadCarriesTheNameAndRunsTheTask() throws Exception {
        String[] seen = new String[1];
        Thread thread = new NamedThreadFactory("worker-1").newThread(() -> seen[0] = Thread.currentThread().getName());
        assertEquals("worker-1", thread.getName());
        thread.start();
        thread.join();
        assertEquals("worker-1", seen[0]);
    }
}
