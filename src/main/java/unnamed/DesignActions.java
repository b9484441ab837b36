/*
 * Static helpers behind the My Designs action sheets; each takes the activity and the design.
 * hasPreview is the shared guard: share, preview and the print path in DesignActionListener need a
 * non-empty sample image path, and without one share and preview show a toast. delete removes the
 * database row by re-edit id and then the preview file. duplicate serialises the design with Gson
 * and passes it to insertCard.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import androidx.print.PrintHelper;

import com.businesscardmaker.R;
import com.core.database.providers.BusinessCardContentProvider;
import com.google.gson.Gson;
import com.ui.activity.FullScreenActivity;

import java.io.File;

/**
 * What the My Designs action sheets do with one saved design: delete its row (and its preview
 * file), duplicate it as a new row, share or print its preview image, or show the preview full
 * screen.
 */
public final class DesignActions {
    private DesignActions() {
    }

    /**
     * Checks only that the path string is non-empty, not that the file exists.
     */
    public static boolean hasPreview(CardDesign design) {
        return design != null && design.getSampleImg() != null && design.getSampleImg().length() > 0;
    }

    public static void delete(Activity activity, CardDesign design) {
        // Without a re-edit id, neither the row nor the preview file is touched.
        if (design == null || design.getReEdit_Id() == null) {
            return;
        }
        activity.getContentResolver().delete(BusinessCardContentProvider.CONTENT_URI, "id = ?",
                new String[]{String.valueOf(design.getReEdit_Id())});
        if (hasPreview(design)) {
            File file = new File(design.getSampleImg().replace("file://", ""));
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public static void duplicate(Activity activity, CardDesign design) {
        if (design == null) {
            return;
        }
        CardRepository repository = new CardRepository(activity);
        // Falls back to a new Gson when the repository does not supply one.
        Gson gson = repository.getGson() != null ? repository.getGson() : new Gson();
        // The design is serialised as a CardDesign, with every field it currently holds, and the
        // JSON text is handed to insertCard.
        repository.insertCard(gson.toJson(design, CardDesign.class));
    }

    public static void share(Activity activity, CardDesign design) {
        if (!hasPreview(design)) {
            Toast.makeText(activity, "Design preview was not generated so you can't share it.", Toast.LENGTH_LONG).show();
            return;
        }
        AppUtils.shareImage(activity, design.getSampleImg(), "");
    }

    public static void preview(Activity activity, CardDesign design) {
        if (!hasPreview(design)) {
            Toast.makeText(activity, "Design preview was not generated so you can't preview it.", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(activity, FullScreenActivity.class);
        // The orientation extra is 1 when width is not greater than height, which covers portrait
        // and square, and 0 for landscape. For example, 600 by 1050 gives 600 - 1050 < 0, so 1.
        intent.putExtra("orientation", design.getWidth() - design.getHeight() <= 0.0f ? 1 : 0);
        intent.putExtra("img_path", design.getSampleImg());
        activity.startActivity(intent);
    }

    /** Sends a bitmap to the system print dialog, fitted to the page. */
    public static void print(Activity activity, Bitmap bitmap) {
        // A null bitmap, for example from a failed decode, or an unusable activity makes print
        // return quietly.
        if (bitmap == null || !AppUtils.isValidContext(activity)) {
            return;
        }
        try {
            PrintHelper printHelper = new PrintHelper(activity);
            printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
            printHelper.printBitmap(activity.getString(R.string.app_name), bitmap);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A null URL or activity does nothing. If no app can open the link, only the stack trace is
     * printed.
     */
    public static void openMarket(Activity activity, String marketUrl) {
        if (marketUrl == null || activity == null) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
