package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A change of layer order in a card design: the last move (from / to position) and the list
 * of moves made so far, replayed on undo / redo.
 */
public class LayerPositionJson implements Serializable, Cloneable {
    @SerializedName("fromPosition")
    @Expose
    private int fromPosition;
    @SerializedName("toPosition")
    @Expose
    private int toPosition;
    @SerializedName("layerPositionList")
    @Expose
    private ArrayList<LayerPosition> layerPositionList;

    public int getFromPosition() {
        return fromPosition;
    }

    public void setFromPosition(int fromPosition) {
        this.fromPosition = fromPosition;
    }

    public int getToPosition() {
        return toPosition;
    }

    public void setToPosition(int toPosition) {
        this.toPosition = toPosition;
    }

    public ArrayList<LayerPosition> getLayerPositionList() {
        return layerPositionList;
    }

    public void setLayerPositionList(ArrayList<LayerPosition> layerPositionList) {
        this.layerPositionList = layerPositionList;
    }

    /** Copies the other change into this one; the move list is copied, not shared. */
    public void setAllValues(LayerPositionJson other) {
        setFromPosition(other.getFromPosition());
        setToPosition(other.getToPosition());
        setLayerPositionList(other.getLayerPositionList() == null ? null : new ArrayList<>(other.getLayerPositionList()));
    }

    @Override
    public LayerPositionJson clone() {
        try {
            LayerPositionJson copy = (LayerPositionJson) super.clone();
            if (layerPositionList != null) {
                copy.layerPositionList = new ArrayList<>(layerPositionList);
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
