package eventstore;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the event database and keeps its schema; subclasses create and upgrade it.
 */
public abstract class SchemaHelper extends SQLiteOpenHelper {
    public SchemaHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }
}
