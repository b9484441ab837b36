package unnamed;

/**
 * WebView features the app checks before use. Without the webkit library's provider, no feature
 * is reported as supported.
 */
public final class WebFeatures {
    public static final Feature MESSAGE_PAYLOAD = new Feature("WEB_MESSAGE_ARRAY_BUFFER");

    private WebFeatures() {
    }

    /** One named WebView feature. */
    public static final class Feature {
        public final String name;
        public boolean supported;

        public Feature(String name) {
            this.name = name;
        }

        public boolean isSupported() {
            return supported;
        }
    }
}
