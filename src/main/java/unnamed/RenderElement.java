package unnamed;

/**
 * A drawable part of a rendered scene.
 */
public interface RenderElement {
}
