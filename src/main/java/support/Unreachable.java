package support;

import logging.Logger;

/**
 * Reached when a value matches none of the branches that handle it: reports it and returns, so
 * that the caller goes on with its fallback.
 */
public final class Unreachable {
    public static void fail() {
        Logger.reportError("Unmatched branch");
    }
}
