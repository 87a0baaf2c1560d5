// Stand-in for the Play services TaskCompletionSource: completes its Task once.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private final Outcome task = new Outcome();

    public Task<TResult> getTask() {
        return task;
    }

    /** Sets the result; a task that is already complete throws IllegalStateException. */
    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception e) {
        task.complete(null, e);
    }

    private final class Outcome extends Task<TResult> {
        private boolean complete;
        private TResult result;
        private Exception exception;

        synchronized void complete(TResult value, Exception e) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
            exception = e;
        }

        @Override
        public synchronized boolean isSuccessful() {
            return complete && exception == null;
        }

        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public synchronized Exception getException() {
            return exception;
        }

        @Override
        public synchronized TResult getResult() {
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            // Play services throws a RuntimeExecutionException wrapping the failure here; this
            // stub throws a plain RuntimeException, so code catching that specific type will not
            // match it.
            if (exception != null) throw new RuntimeException(exception);
            return result;
        }
    }
}
