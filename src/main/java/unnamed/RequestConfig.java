package unnamed;

/**
 * Settings of a request; a new one has the defaults.
 */
public class RequestConfig {
}
