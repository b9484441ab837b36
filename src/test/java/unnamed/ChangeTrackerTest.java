/*
 * Shows that computeChangedStates reports, once per change, slots that turned active (1) or
 * inactive (2), with 0 for no change, and returns null when nothing changed.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ChangeTrackerTest {

    @Test
    public void reportsSlotsThatTurnedActiveOrInactiveOncePerChange() {
        ChangeTracker tracker = new ChangeTracker(3);
        assertNull(tracker.computeChangedStates());

        tracker.values[0] = 3;
        tracker.values[2] = 1;
        tracker.dirty = true;
        assertArrayEquals(new int[] {1, 0, 1}, tracker.computeChangedStates());
        assertNull(tracker.computeChangedStates());

        // Setting slot 0 back to 0 flips it to inactive. Both computed and dirty are reset so the
        // change is reported as 2.
        tracker.values[0] = 0;
        tracker.computed = false;
        tracker.dirty = true;
        assertArrayEquals(new int[] {2, 0, 0}, tracker.computeChangedStates());
    }
}
