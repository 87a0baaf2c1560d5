package database;

import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;

/**
 * An open database; closing the connection closes the database.
 */
public final class DatabaseConnection implements Closeable {
    public final SQLiteDatabase database;

    public DatabaseConnection(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public void close() {
        database.close();
    }
}
