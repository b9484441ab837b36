/*
 * A status value whose string form is the fixed text IN_PROGRESS.
 */
package unnamed;

public final class InProgressStatus extends AppUtils2 {
    @Override
    public final String toString() {
        return "IN_PROGRESS";
    }
}
