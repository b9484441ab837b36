package unnamed;

/**
 * A list of saved cards: a tap opens the card (once per 500 ms, see TaggedHolder.onItemClick),
 * a long press asks to delete it. Works like My Designs.
 */
public class CardListFragment extends MyDesignFragment {

    /**
     * Deletes the card at the position from the database, then reloads the list.
     */
    public void deleteCard(int position) {
        if (position < 0 || position >= jsonListListObj.size() || jsonListListObj.get(position) == null) {
            return;
        }
        selectedJsonListObj = jsonListListObj.get(position);
        new MultiListener(new DeleteTemplateAction(this), 15).onDialogButtonClick(null, -1);
    }
}
