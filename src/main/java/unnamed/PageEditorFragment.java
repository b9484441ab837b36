package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Edits a design of several pages; each page has a view at the same index in pageContainer.
 */
public class PageEditorFragment extends Fragment {
    public final ArrayList<EditorPage> pages = new ArrayList<>();
    public EditorPage currentPage;
    public ViewGroup pageContainer;
    public int minPageCount = 1;
    public View deletePageButton;

    /**
     * Marks the view of the current page as selected.
     */
    public void refreshPageViews() {
        if (pageContainer == null) {
            return;
        }
        int current = pages.indexOf(currentPage);
        for (int i = 0; i < pageContainer.getChildCount(); i++) {
            pageContainer.getChildAt(i).setSelected(i == current);
        }
    }

    /**
     * Deleting a page is offered only while more than minPageCount pages exist.
     */
    public void updateControls() {
        if (deletePageButton != null) {
            deletePageButton.setEnabled(pages.size() > minPageCount);
        }
    }
}
