/*
 * Builds its layout in code: a three-column grid with an empty-state text on top, filled once in
 * onCreate from the subclass's loadItems. Each cell decodes a downsampled thumbnail, and a tap
 * calls returnPick. returnPick turns an asset item into a cache file via toFilePath, sets the
 * result and finishes. The caller's "bundle" extra is read first so its orientation can be sent
 * back with the pick.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * A grid of images for the editor to pick from; the pick goes back as "img_path" with RESULT_OK.
 * Subclasses say where the images come from. Images from assets are copied to the cache first so
 * the editor always gets a local file, as a "file://" URL (the form its redraws read).
 */
public abstract class ImagePickActivity extends AppCompatActivity {
    /**
     * Marks an item as an assets path; everything after the prefix is passed to the AssetManager.
     */
    public static final String ASSET_PREFIX = "asset://";

    public final ArrayList<String> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView emptyView;
    public Bundle arguments;

    /** The paths this screen offers: files, or ASSET_PREFIX + an asset path. */
    public abstract ArrayList<String> loadItems();

    public abstract String screenTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when the caller sent no bundle; returnPick then leaves orientation out.
        arguments = getIntent().getBundleExtra("bundle");
        setTitle(screenTitle());
        FrameLayout root = new FrameLayout(this);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        root.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = new TextView(this);
        emptyView.setText("Nothing here yet");
        emptyView.setGravity(Gravity.CENTER);
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        // Cleared first so the list holds exactly what loadItems returned on this creation.
        items.clear();
        items.addAll(loadItems());
        // The text lies over the grid, so it is shown only when there is nothing to pick.
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setAdapter(new PickAdapter());
    }

    /** Image files directly inside a folder, sorted by name. */
    public static ArrayList<String> imageFiles(File folder) {
        ArrayList<String> result = new ArrayList<>();
        // listFiles gives null for a missing folder, a plain file or a read error; all of these
        // yield an empty list.
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) {
            return result;
        }
        // Files are ordered by path, which inside one folder is name order, with case handled the
        // way the platform's File.compareTo handles it.
        Arrays.sort(files);
        for (File file : files) {
            if (file.isFile() && isImageName(file.getName())) {
                result.add(file.getAbsolutePath());
            }
        }
        return result;
    }

    /** Image files in one assets folder, as ASSET_PREFIX paths. */
    public ArrayList<String> imageAssets(String folder) {
        ArrayList<String> result = new ArrayList<>();
        try {
            // A failing list is printed and yields an empty list; a folder with no entries gives
            // an empty list too.
            String[] names = getAssets().list(folder);
            if (names != null) {
                Arrays.sort(names);
                for (String name : names) {
                    if (isImageName(name)) {
                        result.add(ASSET_PREFIX + folder + "/" + name);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isImageName(String name) {
        // Locale.ROOT keeps the lowercasing independent of the device language, e.g. "PHOTO.JPG"
        // matches ".jpg" everywhere.
        String lower = name.toLowerCase(Locale.ROOT);
        return lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".webp");
    }

    /** A file path for an item; asset items are copied into the cache once. */
    public String toFilePath(String item) throws Exception {
        if (!item.startsWith(ASSET_PREFIX)) {
            return item;
        }
        String assetPath = item.substring(ASSET_PREFIX.length());
        File out = new File(getCacheDir(), assetPath.replace('/', '_'));
        // An existing copy is reused, so each asset is copied only once while the cache file
        // exists.
        if (!out.exists()) {
            try (InputStream in = getAssets().open(assetPath); OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    os.write(buffer, 0, n);
                }
            } catch (Exception e) {
                // A half-written copy is removed before rethrowing; otherwise the exists check
                // would reuse a broken file next time.
                out.delete();
                throw e;
            }
        }
        return out.getAbsolutePath();
    }

    public void returnPick(String item) {
        try {
            Intent data = new Intent();
            // The local path goes through FilePathResolver.resolve before it is stored as
            // img_path.
            data.putExtra("img_path", FilePathResolver.resolve(toFilePath(item)));
            if (arguments != null) {
                data.putExtra("orientation", arguments.getInt("orientation"));
            }
            setResult(RESULT_OK, data);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a failed asset copy, returns RESULT_CANCELED; finish runs in
            // both cases.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    public Bitmap thumbnail(String item) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at a quarter of each side, a sixteenth of the pixels, e.g. 2000 by 1600
            // gives about 500 by 400.
            options.inSampleSize = 4;
            if (item.startsWith(ASSET_PREFIX)) {
                try (InputStream in = getAssets().open(item.substring(ASSET_PREFIX.length()))) {
                    return BitmapFactory.decodeStream(in, null, options);
                }
            }
            return BitmapFactory.decodeFile(item, options);
        } catch (Exception e) {
            // null here leaves the cell without an image rather than failing the bind.
            return null;
        }
    }

    /** One square image per item; a tap returns it. */
    public final class PickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
            imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // One twelfth of the cell becomes margin, e.g. a 360 px cell gets 30 px on each side.
            int pad = size / 12;
            imageView.setPadding(pad, pad, pad, pad);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final String item = items.get(position);
            ((ImageView) holder.itemView).setImageBitmap(thumbnail(item));
            // Captures the bound item, so the tap returns the path shown in this cell.
            holder.itemView.setOnClickListener(v -> returnPick(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
