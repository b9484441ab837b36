package unnamed;

/**
 * Listener that remembers a position. Kinds 3 and 4 listen to a delete confirmation: kind 3 a
 * custom font (owner is a MultiListener on a CustomFontFragment), kind 4 a card (owner is a
 * TaggedHolder on a CardListFragment); only the affirmative button deletes. Kind 5 listens to the
 * editor's colour dialog (owner is the EditorFragment): position 0 sets the background colour,
 * 1 the text colour, 2 the sticker colour.
 */
public final class SizeChangeListener implements ConfirmDialog.Listener, ColorPickerDialog.ColorClickCallback {
    public final int position;
    public final int kind;
    public final Object owner;

    public SizeChangeListener(int position, int kind, Object owner) {
        this.position = position;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAffirmation() {
        if (kind == 3) {
            ((CustomFontFragment) ((MultiListener) owner).target).deleteFont(position);
        } else if (kind == 4) {
            ((CardListFragment) ((TaggedHolder) owner).target).deleteCard(position);
        }
    }

    @Override
    public void onNegation() {
    }

    @Override
    public void onColorClicked(int color) {
        if (kind != 5) {
            return;
        }
        EditorFragment editor = (EditorFragment) owner;
        switch (position) {
            case 0:
                EditorToolState.primaryColor = color;
                editor.setBackgroundColor(color);
                break;
            case 1:
                EditorToolState.secondaryColor = color;
                editor.applyTextColor(color, false);
                break;
            case 2:
                EditorToolState.tertiaryColor = color;
                editor.applyStickerColor(color, false);
                break;
        }
    }
}
