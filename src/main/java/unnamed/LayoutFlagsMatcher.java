/*
 * Tests start and target coordinates against a bit mask of allowed comparison outcomes, checking
 * four pairings in turn and failing at the first outcome its group does not allow.
 */
package unnamed;

public final class LayoutFlagsMatcher {
    public int flags;
    public int startX;
    public int startY;
    public int targetX;
    public int targetY;

    // Each 3-bit group of flags lists the accepted outcomes of one comparison: 1 greater, 2 equal, 4 less.
    public final boolean matchesFlags() {
        int flags = this.flags;
        // Starts as 2 (equal) so the last check only overwrites it for greater or less.
        int result = 2;
        // A zero group skips that pairing; for example flags 0x2 with startX 5 and targetX 3 gives
        // outcome 1, and 1 & 2 is 0, so the match fails.
        if ((flags & 7) != 0) {
            int startX = this.startX;
            int targetX = this.targetX;
            if (((startX > targetX ? 1 : startX == targetX ? 2 : 4) & flags) == 0) {
                return false;
            }
        }
        if ((flags & 0x70) != 0) {
            int startX = this.startX;
            int targetY = this.targetY;
            if (((startX > targetY ? 1 : startX == targetY ? 2 : 4) << 4 & flags) == 0) {
                return false;
            }
        }
        if ((flags & 0x700) != 0) {
            int startY = this.startY;
            int targetX = this.targetX;
            if (((startY > targetX ? 1 : startY == targetX ? 2 : 4) << 8 & flags) == 0) {
                return false;
            }
        }
        if ((flags & 0x7000) != 0) {
            int startY = this.startY;
            int targetY = this.targetY;
            if (startY > targetY) {
                result = 1;
            } else if (startY != targetY) {
                result = 4;
            }
            if ((flags & result << 12) == 0) {
                return false;
            }
        }
        return true;
    }
}
