package concurrent;

/**
 * Whether a sequenced task has not run yet, has started or was cancelled first.
 */
public enum RunState {
    NOT_RUN, STARTED, CANCELLED
}
