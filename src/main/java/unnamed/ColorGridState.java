package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Selection state of a grid of background colour tiles: the grid, its colours, the selected tile
 * and the tile colours for normal and selected.
 */
public class ColorGridState {
    public RecyclerView recyclerView;
    public ArrayList<Integer> values = new ArrayList<>();
    public int selectedPosition = -1;
    public View selectedView;
    public int normalColor;
    public int highlightColor;
    public ObjectHolder objectHolder;
}
