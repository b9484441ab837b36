/*
 * A callback that receives the index of a selected item.
 */
package unnamed;

public interface OnIndexSelectedListener {
    void onItemSelected(int index);
}
