package unnamed;

import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

/**
 * Platform socket settings applied before a TLS handshake.
 */
public final class SocketCompat {
    private SocketCompat() {
    }

    /** Turns on session tickets for a socket the platform supports. */
    public static void configureSocket(SSLSocket sslSocket) {
        SSLSockets.setUseSessionTickets(sslSocket, true);
    }
}
