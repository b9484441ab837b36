package com.ui.fragment.sticker.new_ui;

import java.io.File;
import java.util.ArrayList;

import unnamed.ImagePickActivity;

/**
 * Sticker picker for a portrait card: the stickers bundled in assets/stickers and those the app
 * has stored under files/stickers. Returns the pick as "img_path" to request 1712.
 */
public class StickerActivityPortrait extends ImagePickActivity {

    @Override
    public ArrayList<String> loadItems() {
        ArrayList<String> result = imageAssets("stickers");
        result.addAll(imageFiles(new File(getFilesDir(), "stickers")));
        return result;
    }

    @Override
    public String screenTitle() {
        return "Stickers";
    }
}
