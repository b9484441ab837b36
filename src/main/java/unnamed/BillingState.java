package unnamed;

/**
 * Connection state of the billing client. code follows the Play Billing connection states:
 * 0 disconnected, 1 connecting, 2 connected, 3 closed.
 */
public final class BillingState {
    public static final int DISCONNECTED = 0;
    public static final int CONNECTED = 2;
    public static final int CLOSED = 3;

    public int code;

    public BillingState(int code) {
        this.code = code;
    }
}
