package unnamed;

/**
 * State of the connection to the billing service: 0 disconnected, 1 connecting, 2 connected,
 * 3 closed (must be restarted).
 */
public class BillingConnection {
    public static final int DISCONNECTED = 0;

    public int state = DISCONNECTED;
}
