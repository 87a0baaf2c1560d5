/*
 * Runs SQL on the connection's database through a cache of compiled statements keyed by exact SQL
 * text. Execute compiles a statement on first use, then rebinds the arguments and runs it; close
 * releases every cached statement and empties the cache, so a later execute compiles again.
 */
package database;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs statements on a connection, compiling each SQL text once; close releases them.
 */
public final class StatementExecutor {
    private final DatabaseConnection connection;
    private final Map<String, SQLiteStatement> compiled = new HashMap<>();

    public StatementExecutor(DatabaseConnection connection) {
        this.connection = connection;
    }

    public void execute(String sql, Object[] args) {
        SQLiteStatement statement = compiled.get(sql);
        if (statement == null) {
            statement = connection.database.compileStatement(sql);
            compiled.put(sql, statement);
        }
        // Clears bindings left by the previous run of the same SQL, so a shorter args array leaves
        // no stale values behind.
        statement.clearBindings();
        for (int i = 0; i < args.length; i++) {
            // SQLite parameters are 1-based, so args[0] binds to index 1.
            DatabaseUtils.bindObjectToProgram(statement, i + 1, args[i]);
        }
        statement.execute();
    }

    public void close() {
        for (SQLiteStatement statement : compiled.values()) {
            statement.close();
        }
        compiled.clear();
    }
}
