package unnamed;

/**
 * Supplies the request configuration to use.
 */
public interface ConfigBuilder {

    RequestConfig build();
}
