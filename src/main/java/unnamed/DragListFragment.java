package unnamed;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;

import java.util.ArrayList;

/**
 * A list whose rows are reordered by dragging; the order before a drag is kept.
 */
public class DragListFragment extends Fragment {
    public static final String TAG = "DragListFragment";

    public ArrayList items = new ArrayList();
    public ArrayList itemsBeforeDrag = new ArrayList();
    public ItemTouchHelper dragHelper;
}
