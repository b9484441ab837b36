package unnamed;

/**
 * Told by a StickerView what happened to its stickers. Each method has an empty default, so a
 * listener overrides only the events it handles.
 */
public interface StickerOperationListener {
    default void onStickerAdded(Sticker sticker) {
    }

    default void onStickerClicked(Sticker sticker) {
    }

    default void onStickerDeleted(Sticker sticker) {
    }

    default void onStickerDragFinished(Sticker sticker) {
    }

    default void onStickerTouchedDown(Sticker sticker) {
    }

    default void onStickerZoomFinished(Sticker sticker) {
    }

    default void onStickerFlipped(Sticker sticker) {
    }
}
