/*
 * Sets up ALPN on TLS sockets and reads the protocol that was agreed. When configuring, sockets
 * that SSLSockets supports get SocketCompat setup first. Every socket then gets the list,
 * converted to protocol names, as its application protocols.
 */
package unnamed;

import android.net.ssl.SSLSockets;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class AndroidSocketAdapter extends BaseSocketAdapter {
    @Override
    public final void configureTlsExtensions(SSLSocket sslSocket, String host, List list) {
        try {
            if (SSLSockets.isSupportedSocket(sslSocket)) {
                SocketCompat.configureSocket(sslSocket);
            }
            SSLParameters sslParameters = sslSocket.getSSLParameters();
            sslParameters.setApplicationProtocols(ProtocolUtils.toProtocolNames(list).toArray(new String[0]));
            sslSocket.setSSLParameters(sslParameters);
        } catch (IllegalArgumentException e) {
            // Android can report a bad socket state as IllegalArgumentException. It is rewrapped
            // as an IOException and thrown without being declared, so callers see an I/O failure.
            throw sneakyThrow(new IOException("Android internal error", e));
        }
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        String applicationProtocol = sslSocket.getApplicationProtocol();
        // No agreed protocol and an empty string both map to null.
        if (applicationProtocol == null || applicationProtocol.isEmpty()) {
            return null;
        }
        return applicationProtocol;
    }

    public AndroidSocketAdapter(AdditiveAnimation classGetter, AdditiveAnimation sdkIntGetter, AdditiveAnimation isSupportedSocket, AdditiveAnimation paramsClass) {
        super(classGetter, sdkIntGetter, isSupportedSocket, paramsClass);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked at runtime, so the original throwable leaves as it is. The
        // RuntimeException return type only lets callers write a throw statement.
        throw (T) thrown;
    }
}
