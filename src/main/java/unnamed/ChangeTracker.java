/*
 * Tracks a count per slot and reports which slots crossed between positive and non-positive since
 * the previous report. Once dirty is set and computed is false, computeChangedStates compares each
 * slot with its saved state under the object's lock. It fills the shared changes array, saves the
 * new states and clears dirty.
 */
package unnamed;

import java.util.Arrays;

public final class ChangeTracker {
	public final long[] values;            // count per slot
	public final boolean[] previousStates; // state reported last time
	public final int[] changes;            // 0 unchanged, 1 became active, 2 became inactive
	public boolean computed;
	public boolean dirty;
	
	public ChangeTracker(int size) {
		this.values = new long[size];
		this.previousStates = new boolean[size];
		this.changes = new int[size];
		Arrays.fill(this.values, 0L);
		Arrays.fill(this.previousStates, false);
	}
	
	public final int[] computeChangedStates() {
		synchronized(this) {
			// Returns null, not an array, when dirty is false or computed is true, so callers must
			// handle a null result.
			if (!(this.dirty) || this.computed) {
				return null;
			}
			
			int i = 0;
			for (int length=this.values.length;i<length;i++) {
				int value;
				boolean currentSubState = false;
				
				if (this.values[i] > 0L){
					currentSubState = true;
				}
				
				boolean[] previousSubStateArray = this.previousStates;
				boolean previousSubState = previousSubStateArray[i];
				// Example: previous false and value 3 gives 1; previous true and value 0 gives 2.
				// The saved state is then overwritten, so the next call compares against this one.
				if (currentSubState!=previousSubState) {
					value = 2;
					if (currentSubState) {
						value = 1;
					}
					this.changes[i] = value;
					} else {
					this.changes[i] = 0;
				}
				
				previousSubStateArray[i] = currentSubState;
			}
			
			this.computed = true;
			this.dirty = false;
			
			return this.changes;
		}
	}
	
	
}
