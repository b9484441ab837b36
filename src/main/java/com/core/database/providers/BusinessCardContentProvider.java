/*
 * Maps content URIs onto three database tables and runs query, insert, update and delete on them
 * through DatabaseHelper's writable database. table() turns a URI into a table name. where() and
 * whereArgs() add a rowid condition when the URI ends in an id, and that condition comes first.
 * Insert fills missing created and updated times, and update fills a missing updated time. Each
 * change that affects rows notifies observers of the request URI, which is also the URI query
 * cursors watch.
 */
package com.core.database.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import unnamed.DatabaseHelper;
import unnamed.FontManager;

/**
 * Content provider over the app's database: saved designs (several URI names lead to the same
 * table), synced catalogs and cached catalog cards. Rows get their created/updated times here
 * when the caller does not give them.
 */
public class BusinessCardContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.businesscardmaker.provider.businesscard";
    private static final Uri BASE = Uri.parse("content://" + AUTHORITY);

    /** Saved designs (the "My Designs" / re-edit table). */
    public static final Uri CONTENT_URI = Uri.withAppendedPath(BASE, DatabaseHelper.TABLE_MY_DESIGN);
    /**
     * These aliases are the same Uri, so they all match the first table.
     */
    public static final Uri reEditUri = CONTENT_URI;
    public static final Uri designsUri = CONTENT_URI;
    public static final Uri MY_DESIGN_URI = CONTENT_URI;
    public static final Uri BUSINESS_CARD_URI = CONTENT_URI;
    /** Synced catalogs (one tab each). */
    public static final Uri CATALOG_URI = Uri.withAppendedPath(BASE, DatabaseHelper.TABLE_SYNC_CATALOG);
    public static final Uri SYNC_CATALOG_URI = CATALOG_URI;
    /** Catalog cards cached for offline use. */
    public static final Uri JSON_CONTENT_URI = Uri.withAppendedPath(BASE, DatabaseHelper.TABLE_JSON_CONTENT);

    /**
     * A match code is the table's index in TABLES.
     */
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    private static final String[] TABLES = {
            DatabaseHelper.TABLE_MY_DESIGN, DatabaseHelper.TABLE_SYNC_CATALOG, DatabaseHelper.TABLE_JSON_CONTENT};

    static {
        for (int i = 0; i < TABLES.length; i++) {
            MATCHER.addURI(AUTHORITY, TABLES[i], i);
            // The bare path and the "/#" id path share one code, so where() and whereArgs() tell
            // them apart by counting path segments.
            MATCHER.addURI(AUTHORITY, TABLES[i] + "/#", i);
        }
    }

    private String table(Uri uri) {
        int match = MATCHER.match(uri);
        // UriMatcher.NO_MATCH is -1.
        if (match < 0) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return TABLES[match];
    }

    private String where(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 2) {
            return selection;
        }
        // The caller's selection is parenthesized so that an OR inside it cannot bypass the rowid
        // test. For example, .../table/5 with "a = ? OR b = ?" becomes "rowid = ? AND (a = ? OR b
        // = ?)" with arguments ["5", ...].
        return selection == null || selection.isEmpty() ? "rowid = ?" : "rowid = ? AND (" + selection + ")";
    }

    /** The selection's arguments, led by the row id of an id URI (its "?" comes first in where). */
    private String[] whereArgs(Uri uri, String[] selectionArgs) {
        if (uri.getPathSegments().size() < 2) {
            return selectionArgs;
        }
        int count = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[count + 1];
        // parseId reads the URI's last path segment.
        args[0] = String.valueOf(ContentUris.parseId(uri));
        if (count > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, count);
        }
        return args;
    }

    private SQLiteDatabase database() {
        // initialize runs before every use of DatabaseHelper.instance.
        DatabaseHelper.initialize(getContext());
        return DatabaseHelper.instance.getWritableDatabase();
    }

    @Override
    public boolean onCreate() {
        DatabaseHelper.initialize(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = database().query(table(uri), projection, where(uri, selection), whereArgs(uri, selectionArgs), null, null, sortOrder);
        // Cursors watch the request URI, which insert, update and delete notify.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Even an id URI gets the directory type.
        return "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Working on a copy leaves the caller's values unchanged, and null values become an empty
        // row.
        ContentValues row = values != null ? new ContentValues(values) : new ContentValues();
        // When both times are missing, they get the same value.
        String now = FontManager.currentTime();
        if (!row.containsKey("created_time")) {
            row.put("created_time", now);
        }
        if (!row.containsKey("updated_time")) {
            row.put("updated_time", now);
        }
        long id = database().insert(table(uri), null, row);
        // SQLiteDatabase.insert returns -1 on failure; the caller then gets null and no change is
        // notified.
        if (id < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        // For example, row 7 inserted through .../table gives .../table/7.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = database().delete(table(uri), where(uri, selection), whereArgs(uri, selectionArgs));
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = new ContentValues(values);
        if (!row.containsKey("updated_time")) {
            // Only updated_time is filled in; created_time is left as given.
            row.put("updated_time", FontManager.currentTime());
        }
        int count = database().update(table(uri), row, where(uri, selection), whereArgs(uri, selectionArgs));
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }
}
