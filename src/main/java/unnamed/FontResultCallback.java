package unnamed;

import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;

import java.util.List;

/**
 * Hears the copied custom-font files of CustomFontFragment: each .ttf / .otf file goes on to be
 * imported into the font folder, and the first one applied; any other file is refused with a
 * message.
 */
public class FontResultCallback {
    public final CustomFontFragment fragment;
    public final int type;

    public FontResultCallback(CustomFontFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    public void onFilesCopied(List<MediaItem> items) {
        fragment.hideProgressBar_();
        if (!fragment.isAdded()) {
            return;
        }
        String first = null;
        for (MediaItem item : items) {
            String path = item.copiedPath;
            if (path != null && isFontFile(path)) {
                // Every font goes into the font folder; the first one is applied below, which
                // closes the picker.
                if (first == null) {
                    first = path;
                } else {
                    FontFileManager.copyFile(path, fragment.storageFolder + java.io.File.separator + new java.io.File(path).getName());
                }
            } else {
                FileLogger.log("al", "not a font: " + path);
                fragment.showSnackBar(fragment.getString(com.businesscardmaker.R.string.ob_font_err_not_font));
            }
        }
        if (first != null) {
            // The 500 ms lock is for taps; the imported file goes through.
            fragment.isClickLocked = false;
            new MultiListener(fragment, type).onItemClick(0, first);
        }
        if (fragment.getActivity() instanceof ObFontMainActivity && ((ObFontMainActivity) fragment.getActivity()).fontSelectFragment != null) {
            ((ObFontMainActivity) fragment.getActivity()).fontSelectFragment.reload();
        }
    }

    public void onError(String message) {
        fragment.hideProgressBar_();
        if (fragment.isAdded() && message != null) {
            fragment.showSnackBar(message);
        }
    }

    /** Only TrueType and OpenType files are fonts here. */
    public static boolean isFontFile(String path) {
        String lower = path.toLowerCase(java.util.Locale.ROOT);
        return lower.endsWith(".ttf") || lower.endsWith(".otf");
    }
}
