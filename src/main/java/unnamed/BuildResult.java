package unnamed;

/**
 * What a ResultBuilder builds.
 */
public class BuildResult {
}
