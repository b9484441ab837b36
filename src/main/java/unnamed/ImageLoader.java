/*
 * Wraps Glide in three request shapes that share requestOptions and the context check: into an
 * ImageView, into a Bitmap target with an optional size, and preloads into the cache with two
 * listeners. Most public methods are aliases or overloads that only rename or reorder arguments
 * and then delegate to one of these. Every load returns silently when the context is not usable;
 * the view and bitmap forms also return when their view or target is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Loads images with Glide: into image views, into bitmap targets (stickers, backgrounds,
 * shapes) and into the cache. The shared instance also keeps the rate-us session state
 * (launch count preferences and the session start time).
 */
public class ImageLoader extends ImageLoaderHolder {
    /**
     * Created lazily by getInstance without a context; until context is assigned, isValidContext
     * fails and every load through this instance does nothing.
     */
    private static ImageLoader instance;

    public Context context;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public String startSessionTime;
    public ImageRequestOptions requestOptions = new ImageRequestOptions();
    /**
     * Null means no placeholder; only the ImageView loads use it.
     */
    public Drawable placeholderDrawable;

    public ImageLoader() {
    }

    public ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * synchronized so two threads asking at the same moment get the same instance.
     */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    // ---- model helpers ----

    /** True for "content://" and "file://" strings, which are loaded as a Uri. */
    public static boolean isUriString(String value) {
        // Null and any other scheme, such as http, give false.
        return value != null && (value.startsWith("content://") || value.startsWith("file://"));
    }

    public static Uri toUri(String value) {
        return Uri.parse(value);
    }

    /** A path or URL as Glide takes it; local names without a scheme stay as they are. */
    public static String toPath(String value) {
        return value;
    }

    public boolean isValidContext() {
        // Activity contexts go through AppUtils.isValidContext; any other non-null context, such
        // as the application, is accepted.
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            return AppUtils.isValidContext(context);
        }
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> RequestListener<T> listener(RequestListener<?> listener) {
        // An unchecked cast through the raw type, so one listener object can be attached to
        // Drawable and Bitmap requests alike; Glide hands it whatever resource the request
        // produces.
        return (RequestListener<T>) (RequestListener) listener;
    }

    // ---- into image views ----

    public void loadImage(ImageView view, String url, RequestListener<?> listener, LoadPriority priority) {
        if (!isValidContext() || view == null) {
            return;
        }
        // requestOptions goes on every request, so changing it affects all later loads from this
        // loader.
        RequestBuilder<Drawable> request = Glide.with(context).load(url).apply(requestOptions);
        if (placeholderDrawable != null) {
            request = request.placeholder(placeholderDrawable);
        }
        // The priority comes from the LoadPriority value's glidePriority; the three-argument forms
        // use NORMAL.
        request.listener(ImageLoader.<Drawable>listener(listener)).priority(priority.glidePriority).into(view);
    }

    public void loadImage(ImageView view, String url, RequestListener<?> listener) {
        loadImage(view, url, listener, LoadPriority.NORMAL);
    }

    public void display(ImageView view, String url, RequestListener<?> listener) {
        loadImage(view, url, listener, LoadPriority.NORMAL);
    }

    public void load(ImageView view, String url, RequestListener<?> listener, LoadPriority priority) {
        loadImage(view, url, listener, priority);
    }

    public void loadImageWithPriority(ImageView view, String url, RequestListener<?> listener, LoadPriority priority) {
        loadImage(view, url, listener, priority);
    }

    public void clear(ImageView view) {
        if (isValidContext() && view != null) {
            // Glide's clear cancels any pending request for the view and releases what it loaded
            // there; clearImage and cancelLoad are aliases.
            Glide.with(context).clear(view);
        }
    }

    public void clearImage(ImageView view) {
        clear(view);
    }

    public void cancelLoad(ImageView view) {
        clear(view);
    }

    // ---- into bitmap targets ----

    private void loadBitmapInto(String url, int width, int height, RequestListener<?> listener, Target<Bitmap> target,
                                LoadPriority priority) {
        if (!isValidContext() || target == null) {
            return;
        }
        RequestBuilder<Bitmap> request = Glide.with(context).asBitmap().load(url).apply(requestOptions);
        // The size override needs both sides positive; 0 by 0, which every overload but loadFile
        // passes, lets Glide size the image to the target.
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        if (listener != null) {
            request = request.listener(ImageLoader.<Bitmap>listener(listener));
        }
        request.priority(priority.glidePriority).into(target);
    }

    /**
     * This overload and the ones after it differ only in name and argument order; all load the
     * bitmap without a size override.
     */
    public void loadImage(String url, Target<Bitmap> target, RequestListener<?> listener, LoadPriority priority) {
        loadBitmapInto(url, 0, 0, listener, target, priority);
    }

    public void loadImage(String url, RequestListener<?> listener, Target<Bitmap> target, LoadPriority priority) {
        loadBitmapInto(url, 0, 0, listener, target, priority);
    }

    public void load(String url, Target<Bitmap> target, RequestListener<?> listener, LoadPriority priority) {
        loadBitmapInto(url, 0, 0, listener, target, priority);
    }

    public void loadUrl(String url, Target<Bitmap> target, RequestListener<?> listener, LoadPriority priority) {
        loadBitmapInto(url, 0, 0, listener, target, priority);
    }

    /** Loads a local file scaled to the given size. */
    public void loadFile(String path, float width, float height, Target<Bitmap> target, RequestListener<?> listener,
                         LoadPriority priority) {
        // Float sizes are rounded, e.g. 99.6 by 50.2 becomes 100 by 50; a side that rounds to 0
        // drops the override.
        loadBitmapInto(path, Math.round(width), Math.round(height), listener, target, priority);
    }

    public void loadBitmap(String url, RequestListener<?> listener, Target<Bitmap> target, LoadPriority priority) {
        loadBitmapInto(url, 0, 0, listener, target, priority);
    }

    public void loadImageAsync(String url, RequestListener<?> listener, Target<Bitmap> target, LoadPriority priority) {
        loadBitmapInto(url, 0, 0, listener, target, priority);
    }

    public void loadBackgroundImage(String url, RequestListener<?> listener, Target<Bitmap> target, LoadPriority priority) {
        loadBitmapInto(url, 0, 0, listener, target, priority);
    }

    public void loadShapeImage(String url, RequestListener<?> listener, Target<Bitmap> target, LoadPriority priority) {
        loadBitmapInto(url, 0, 0, listener, target, priority);
    }

    // ---- into the cache ----

    /** Fetches the image into Glide's cache; both listeners hear the result. */
    public void loadImage(String url, RequestListener<?> first, RequestListener<?> second, LoadPriority priority) {
        if (!isValidContext()) {
            return;
        }
        // listener replaces any listeners already on the request and addListener appends, so this
        // order keeps both; preload fills Glide's cache without a view.
        Glide.with(context).asBitmap().load(url).apply(requestOptions)
                .listener(ImageLoader.<Bitmap>listener(first))
                .addListener(ImageLoader.<Bitmap>listener(second))
                .priority(priority.glidePriority).preload();
    }

    /** Fetches the image into the cache; the listener and then the error listener hear the result. */
    public void preloadImage(String url, RequestListener<?> listener, RequestListener<?> errorListener, LoadPriority priority) {
        if (!isValidContext()) {
            return;
        }
        // Same as the bitmap preload but as a Drawable request, so both listeners receive a
        // Drawable.
        Glide.with(context).load(url).apply(requestOptions)
                .listener(ImageLoader.<Drawable>listener(listener))
                .addListener(ImageLoader.<Drawable>listener(errorListener))
                .priority(priority.glidePriority).preload();
    }
}
