package unnamed;

/**
 * Told when the user asks for the next page to be appended.
 */
public interface PageAppendListener {
    void onPageAppendClick(int position);
}
