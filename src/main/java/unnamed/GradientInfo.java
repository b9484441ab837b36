package unnamed;

/** The gradient being edited in the dialog: colours, type (1 linear, 2 radial, 3 sweep), angle, radius. */
public class GradientInfo {
    public int[] colors;
    public int type = 1;
    public int angle;
    public float radius = 19f;
}
