package unnamed;

import com.android.volley.VolleyError;

/**
 * A request error the app's server reported in its response body: a code, a message and the
 * cause text.
 */
public class ApiError extends VolleyError {
    private final int code;
    private final String errCause;

    public ApiError(int code, String message, String errCause) {
        super(message);
        this.code = code;
        this.errCause = errCause;
    }

    public int getCode() {
        return code;
    }

    public String getErrCause() {
        return errCause;
    }
}
