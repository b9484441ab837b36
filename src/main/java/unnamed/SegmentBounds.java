/*
 * Adds four mutable int edges, left, top, right and bottom, to BoundsInfo.
 */
package unnamed;

public final class SegmentBounds extends BoundsInfo {

	public int left;

	public int top;

	public int right;

	public int bottom;
}
