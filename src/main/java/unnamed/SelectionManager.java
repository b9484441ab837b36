/*
 * Acts as the LoaderManager callbacks for the photo picker. onCreateLoader builds a MediaStore
 * image query from the album argument. onLoadFinished turns the cursor's DATA column into a list
 * of file paths for the adapter and toggles the activity's empty view, and onLoaderReset empties
 * the adapter. Selection state lives in the adapter; getSelectedPaths forwards to it.
 */
package unnamed;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import com.ui.obgallarylib.activity.PhotoPickerActivity;

import java.util.ArrayList;

/**
 * Loads the device's photos from MediaStore for the picker (loader id 1, "ARGS_ALBUM" names the
 * album; the ALL_ID album means every photo), newest first, into the gallery adapter, and answers
 * which photos are selected.
 */
public final class SelectionManager implements LoaderManager.LoaderCallbacks<Cursor> {
    public PhotoPickerActivity activity;
    public LoaderManager loaderManager;
    public GalleryAdapter adapter;
    public PickerListener listener;

    /**
     * With no adapter attached, a new empty list is returned instead of null.
     */
    public ArrayList<String> getSelectedPaths() {
        return adapter != null ? adapter.getSelectedPaths() : new ArrayList<>();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Album album = args != null ? (Album) args.getParcelable("ARGS_ALBUM") : null;
        String selection = null;
        String[] selectionArgs = null;
        // With no album or the all-photos album, selection stays null and the query covers every
        // external image; otherwise it is limited to the album's bucket id.
        if (album != null && !album.isAll()) {
            selection = MediaStore.Images.Media.BUCKET_ID + " = ?";
            selectionArgs = new String[]{album.id};
        }
        // Only _ID and DATA are projected, and sorting by DATE_ADDED DESC puts the newest photos
        // first.
        return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        ArrayList<String> paths = new ArrayList<>();
        // moveToFirst is false on an empty cursor, so the loop is skipped and paths stays empty.
        if (cursor != null && cursor.moveToFirst()) {
            // getColumnIndex returns -1 when DATA is absent; then every path is null and nothing
            // is added.
            int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            do {
                String path = dataColumn >= 0 ? cursor.getString(dataColumn) : null;
                // Rows with a null or empty DATA are skipped, so the list can be shorter than the
                // cursor's row count.
                if (path != null && !path.isEmpty()) {
                    paths.add(path);
                }
            } while (cursor.moveToNext());
        }
        if (adapter != null) {
            adapter.setItems(paths);
        }
        // The empty view shows exactly when no usable path was found.
        if (activity != null && activity.emptyView != null) {
            activity.emptyView.setVisibility(paths.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // On reset the adapter is handed null in place of the paths from the old cursor.
        if (adapter != null) {
            adapter.setItems(null);
        }
    }
}
