package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * Base of TLS socket adapters: sets ALPN protocols on a socket and reads the one selected. Keeps
 * the accessors it was built with.
 */
public abstract class BaseSocketAdapter {
    public BaseSocketAdapter(AdditiveAnimation classGetter, AdditiveAnimation sdkIntGetter, AdditiveAnimation isSupportedSocket, AdditiveAnimation paramsClass) {
    }

    public abstract void configureTlsExtensions(SSLSocket sslSocket, String host, List list);

    public abstract String getSelectedProtocol(SSLSocket sslSocket);
}
