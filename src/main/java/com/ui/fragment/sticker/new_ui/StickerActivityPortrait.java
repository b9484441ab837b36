package com.ui.fragment.sticker.new_ui;

import java.util.ArrayList;

import unnamed.ImagePickActivity;

/**
 * Sticker picker for a portrait card: the items of the editor's "logo_sticker_type" (1 graphics,
 * 2 shapes, 3 text art), bundled in assets/stickers/<type>. Returns the pick as "img_path" to
 * request 1712.
 */
public class StickerActivityPortrait extends ImagePickActivity {

    @Override
    public ArrayList<String> loadItems() {
        return imageAssets("stickers/" + arguments.getInt("logo_sticker_type"));
    }

    @Override
    public String screenTitle() {
        return "Stickers";
    }
}
