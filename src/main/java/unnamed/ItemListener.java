package unnamed;

import android.view.View;

/**
 * Notified when an item in a list is clicked or checked, with its adapter position.
 */
public interface ItemListener {

    public void onItemClick(int position, Object item);

    public void onItemChecked(int position, Boolean checked);

    public void onItemClick(View view, int position);

    public void onItemClick(int position, String value);
}
