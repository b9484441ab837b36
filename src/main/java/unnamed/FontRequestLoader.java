package unnamed;

import android.content.Context;

import androidx.core.provider.FontRequest;
import androidx.emoji2.text.EmojiCompat;
import androidx.core.provider.FontsContractCompat;

/**
 * Loads the emoji font of a font request from its provider; DeferredActionRunnable runs the load
 * and tells the callback.
 */
public class FontRequestLoader {
    public final Context context;
    public final FontRequest fontRequest;
    public final FontProviderHelper fontHelper;
    public final Object lock = new Object();
    public EmojiCompat.MetadataRepoLoaderCallback callback;

    public FontRequestLoader(Context context, FontRequest fontRequest, FontProviderHelper fontHelper) {
        this.context = context.getApplicationContext();
        this.fontRequest = fontRequest;
        this.fontHelper = fontHelper;
    }

    /** Fetches the font; a failed fetch or no font gives a non-zero status. */
    public FontFetchResult fetchFont() {
        FontsContractCompat.FontFamilyResult result;
        try {
            result = fontHelper.fetchFonts(context, fontRequest);
        } catch (Exception e) {
            throw new RuntimeException("provider not found", e);
        }
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return new FontFetchResult(fonts[0].getResultCode(), fonts[0].getUri());
    }

    /** Drops the callback once loading has finished. */
    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
