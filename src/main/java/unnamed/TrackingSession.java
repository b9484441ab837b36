/*
 * Plain holder for a session's UUID, its SessionInfo and a set of tags.
 */
package unnamed;

import java.util.Set;
import java.util.UUID;

public final class TrackingSession {

    public UUID sessionId;

    public SessionInfo sessionInfo;

    public Set tags;

}
