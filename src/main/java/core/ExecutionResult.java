package core;

import java.util.List;

import storage.StatementError;

/**
 * The outcome of running statements: the errors met, empty when all succeeded.
 */
public final class ExecutionResult {
    public final List<StatementError> errors;

    public ExecutionResult(List<StatementError> errors) {
        this.errors = errors;
    }
}
