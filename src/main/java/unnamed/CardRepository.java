/*
 * Reads and writes saved designs through the content provider's CONTENT_URI, keeping each design
 * as a JSON string in the json_data column keyed by the integer id column. Writes store the JSON
 * as given. getAllDesigns parses each row back with the lazily built Gson and stamps the row id
 * onto the design, so a later update or delete can address that row. The insertCard, updateCard
 * and getAll methods forward unchanged to insert, update and getAllDesigns.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.core.database.providers.BusinessCardContentProvider;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

/**
 * The saved designs ("My Designs"): each row holds one design as JSON.
 */
public final class CardRepository {
    public ContentResolver contentResolver;
    private Gson gson;

    public CardRepository(Context context) {
        this.contentResolver = context.getContentResolver();
    }

    public Gson getGson() {
        if (gson == null) {
            // Built once on first use; serializeSpecialFloatingPointValues lets NaN or infinite
            // float fields be written instead of making Gson throw.
            gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
        }
        return gson;
    }

    /** Stores a design and returns its row id, or -1 when it could not be stored. */
    public int insert(String json) {
        ContentValues values = new ContentValues();
        values.put("json_data", json);
        Uri row = contentResolver.insert(BusinessCardContentProvider.CONTENT_URI, values);
        // parseId reads the trailing number of the returned row URI, e.g. a URI ending in /5 gives
        // 5.
        return row == null ? -1 : (int) ContentUris.parseId(row);
    }

    public int insertCard(String json) {
        return insert(json);
    }

    public void update(int id, String json) {
        ContentValues values = new ContentValues();
        values.put("json_data", json);
        // Matches on the id column, so an id with no row changes nothing and raises no error; the
        // affected-row count is discarded.
        contentResolver.update(BusinessCardContentProvider.CONTENT_URI, values, "id = ?", new String[]{String.valueOf(id)});
    }

    public void updateCard(int id, String json) {
        update(id, json);
    }

    public int deleteById(int id) {
        // Returns the number of rows removed, which is 0 when no row has that id.
        return contentResolver.delete(BusinessCardContentProvider.CONTENT_URI, "id = ?", new String[]{String.valueOf(id)});
    }

    /** All saved designs, last edited first, each carrying its row id as re-edit id. */
    public ArrayList<CardDesign> getAllDesigns() {
        ArrayList<CardDesign> designs = new ArrayList<>();
        // A null projection asks for all columns; sorting by updated_time descending puts the most
        // recently written rows first.
        Cursor cursor = contentResolver.query(BusinessCardContentProvider.CONTENT_URI, null, null, null, "updated_time DESC");
        if (cursor == null) {
            return designs;
        }
        try {
            while (cursor.moveToNext()) {
                CardDesign design = getGson().fromJson(cursor.getString(cursor.getColumnIndexOrThrow("json_data")), CardDesign.class);
                // fromJson yields null for a null or empty json_data, and such rows are skipped
                // rather than added.
                if (design != null) {
                    // The row id is copied onto the design so that re-editing it can call update
                    // with the same id.
                    design.setReEdit_Id(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                    designs.add(design);
                }
            }
        } finally {
            // Closed in finally so that a parse exception still releases the cursor.
            cursor.close();
        }
        return designs;
    }

    public ArrayList<CardDesign> getAll() {
        return getAllDesigns();
    }
}
