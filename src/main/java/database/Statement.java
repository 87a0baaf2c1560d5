package database;

/**
 * One SQL statement and the values bound to its parameters; it reads as its SQL.
 */
public final class Statement {
    public final String sql;
    public final Object[] args;

    public Statement(String sql, Object... args) {
        this.sql = sql;
        this.args = args;
    }

    public void execute(StatementExecutor executor) {
        executor.execute(sql, args);
    }

    @Override
    public String toString() {
        return sql;
    }
}
