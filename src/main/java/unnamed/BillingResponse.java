package unnamed;

/** The outcome of a billing call: a Play Billing response code (0 = OK) and a debug message. */
public final class BillingResponse {
    public static final int OK = 0;

    public int responseCode;
    public String debugMessage;

    public BillingResponse(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
