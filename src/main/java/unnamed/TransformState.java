/*
 * Mutable holder of target, source, origin, scale and rotation angle.
 */
package unnamed;

final public class TransformState {
    public Object targetObject;
    public Object sourceObject;

    public float originX;
    public float originY;
    public float scaleX;
    public float scaleY;
    public float angle;
}
