package unnamed;

/**
 * Details of a tracking session.
 */
public class SessionInfo {
}
