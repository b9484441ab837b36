package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a list of protocols into the ALPN names sent in a TLS handshake.
 */
public final class ProtocolUtils {
    private ProtocolUtils() {
    }

    /** The names of the protocols, in order; HTTP/1.0 has no ALPN name and is left out. */
    public static List<String> toProtocolNames(List protocols) {
        List<String> names = new ArrayList<>();
        for (Object protocol : protocols) {
            String name = String.valueOf(protocol);
            if (!"http/1.0".equals(name)) {
                names.add(name);
            }
        }
        return names;
    }
}
