/*
 * Creates and holds one process-wide SQLite helper whose database has three tables: saved designs,
 * synced catalogs and cached catalog cards. initialize has to run before prepare or any use of
 * instance, and it builds the helper on the application context. prepare forces the first open,
 * which is the moment SQLiteOpenHelper calls onCreate and the tables are made.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database: saved designs, synced catalogs and cached catalog cards.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "business_card.db";
    public static final int DATABASE_VERSION = 1;

    public static final String TABLE_MY_DESIGN = "my_design";
    public static final String TABLE_SYNC_CATALOG = "sync_catalog";
    public static final String TABLE_JSON_CONTENT = "json_content";

    public static DatabaseHelper instance;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, int minimumVersion) {
        super(context, name, factory, version);
    }

    /** Creates the shared instance unless one exists. */
    public static synchronized void initialize(Context context) {
        // The synchronized null check keeps the first helper when initialize is called again.
        // Using the application context means the helper keeps no reference to whatever activity
        // context was passed in.
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION, DATABASE_VERSION);
        }
    }

    /** Opens the database once so its tables exist before the first query. */
    public static void prepare() {
        // If initialize has not run yet, prepare does nothing. The first getWritableDatabase call
        // creates the file and runs onCreate; later calls just open the existing file.
        if (instance != null) {
            instance.getWritableDatabase();
        }
    }

    /**
     * Runs only once, when the database file does not exist yet, so editing these statements does
     * not change tables already created on a device.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each saved design is one row holding the whole design as JSON text. The created and
        // updated times are stored as TEXT.
        db.execSQL("CREATE TABLE " + TABLE_MY_DESIGN + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "json_data TEXT, "
                + "created_time TEXT, "
                + "updated_time TEXT)");
        // sync_catalog_id is the column DeletedCatalogListener matches when the server reports a
        // removed catalog. last_sync_time defaults to the string '0', not to a number.
        db.execSQL("CREATE TABLE " + TABLE_SYNC_CATALOG + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "sync_catalog_id INTEGER, "
                + "sync_catalog_name TEXT, "
                + "offline_json TEXT, "
                + "is_offline INTEGER DEFAULT 0, "
                + "gradient_id INTEGER DEFAULT 0, "
                + "last_sync_time TEXT DEFAULT '0', "
                + "created_time TEXT, "
                + "updated_time TEXT)");
        // catalog_id ties a card to its catalog, and json_id is the id DeletedJsonListener deletes
        // by. A row inserted without the flags counts as free (is_free 1), not cached and not
        // featured (both 0).
        db.execSQL("CREATE TABLE " + TABLE_JSON_CONTENT + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "catalog_id INTEGER, "
                + "catalog_name TEXT, "
                + "sample_image TEXT, "
                + "is_cache INTEGER DEFAULT 0, "
                + "is_featured INTEGER DEFAULT 0, "
                + "is_free INTEGER DEFAULT 1, "
                + "json_id INTEGER, "
                + "json_data TEXT, "
                + "created_time TEXT, "
                + "updated_time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
