package unnamed;

/**
 * State of the connection to the billing service: 0 disconnected, 1 connecting, 2 connected,
 * 3 closed (must be restarted).
 */
public class BillingConnection {
    public static final int DISCONNECTED = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;
    public static final int CLOSED = 3;

    public int state = DISCONNECTED;
}
