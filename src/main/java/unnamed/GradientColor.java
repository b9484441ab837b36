package unnamed;

import java.io.Serializable;

/**
 * A gradient background: its colours, type (0 linear, 1 radial, 2 sweep), angle in degrees and
 * radial radius in percent of the view's smaller side.
 */
public class GradientColor implements Serializable {
    private int[] colorArray;
    private int gradientType;
    private float angle;
    private float gradientRadius = 50f;

    public GradientColor() {
    }

    public GradientColor(int[] colorArray, int gradientType, float angle, float gradientRadius) {
        this.colorArray = colorArray;
        this.gradientType = gradientType;
        this.angle = angle;
        this.gradientRadius = gradientRadius;
    }

    public int[] getColorArray() {
        return colorArray;
    }

    public int getGradientType() {
        return gradientType;
    }

    public float getAngle() {
        return angle;
    }

    public float getGradientRadius() {
        return gradientRadius;
    }
}
