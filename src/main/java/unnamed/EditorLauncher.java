package unnamed;

import android.content.Intent;

import com.ui.activity.EditActivity;
import com.ui.obgallarylib.activity.PhotoPickerActivity;

/**
 * Opens the photo picker from the card preview: which design it shows, how many photos may be
 * picked, and the re-edit id. The picker answers request 223 with the design ("bg_image_res").
 */
public final class EditorLauncher {
    public static final int REQUEST_CODE = 223;

    public static EditActivity activity;

    public CardDesign cardDesign;
    public int imageCount;
    public int maxImages;
    public int reEditId = -1;
    public int selectedPosition = -1;
    public int selectionMode = 1;

    /** The picker's toolbar theme; the picker reads it through ThemeConfig. */
    public static void setTheme(TrieNode theme) {
        ThemeConfig.setTheme(theme);
    }

    public void launch() {
        EditActivity host = activity;
        if (host == null || !AppUtils.isActivityActive(host)) {
            return;
        }
        Intent intent = new Intent(host, PhotoPickerActivity.class);
        intent.putExtra("PARAM_MODE", selectionMode);
        intent.putExtra("PARAM_MAX_COUNT", maxImages);
        intent.putExtra("PARAM_MIN_COUNT", 1);
        intent.putExtra("PARAM_ROW_COUNT", 4);
        intent.putExtra("PARAM_SHOW_CAMERA", false);
        intent.putExtra("selected_json_obj", cardDesign);
        intent.putExtra("re_edit_id", reEditId);
        host.startActivityForResult(intent, REQUEST_CODE);
    }
}
