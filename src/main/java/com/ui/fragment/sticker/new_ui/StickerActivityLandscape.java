package com.ui.fragment.sticker.new_ui;

/**
 * Sticker picker for a landscape card; the same list as the portrait one, declared with a
 * landscape orientation.
 */
public class StickerActivityLandscape extends StickerActivityPortrait {
}
