package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * A text request to the app's server, added to the shared Volley queue.
 */
public class PendingRequest extends StringRequest {
    public PendingRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
