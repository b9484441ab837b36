package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A POST to the app's server with a JSON body and optional headers (the Bearer token). The text
 * answer is parsed by Gson into responseClass before the listener hears it; an answer that does
 * not parse goes to the error listener as a ParseError, and an error answer with the server's
 * {"code","message","cause"} body as an ApiError. Params added with addParam become part of
 * the cache key, so a cached answer belongs to one request body.
 */
public class JsonPostRequest<T> extends PendingRequest {
    public final String body;
    public final Map<String, String> headers;
    public final HashMap<String, String> params = new HashMap<>();

    public JsonPostRequest(String url, String body, Class<T> responseClass, Map<String, String> headers,
                           Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, new GsonRelay<>(responseClass, listener, errorListener), errorListener);
        this.body = body;
        this.headers = headers;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers != null ? headers : Collections.emptyMap();
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String getCacheKey() {
        return params.isEmpty() ? super.getCacheKey() : super.getCacheKey() + new java.util.TreeMap<>(params);
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError error) {
        if (error.networkResponse == null || error.networkResponse.data == null) {
            return error;
        }
        try {
            JsonObject body = JsonParser.parseString(new String(error.networkResponse.data, StandardCharsets.UTF_8)).getAsJsonObject();
            int code = body.has("code") ? body.get("code").getAsInt() : error.networkResponse.statusCode;
            String message = body.has("message") ? body.get("message").getAsString() : "";
            String cause = body.has("cause") && !body.get("cause").isJsonNull() ? body.get("cause").getAsString() : "";
            return new ApiError(code, message, cause);
        } catch (RuntimeException e) {
            return error;
        }
    }

    /** Turns the server's text into the response model and hands it on. */
    static final class GsonRelay<T> implements Response.Listener<String> {
        private static final Gson GSON = new Gson();
        private final Class<T> responseClass;
        private final Response.Listener<T> listener;
        private final Response.ErrorListener errorListener;

        GsonRelay(Class<T> responseClass, Response.Listener<T> listener, Response.ErrorListener errorListener) {
            this.responseClass = responseClass;
            this.listener = listener;
            this.errorListener = errorListener;
        }

        @Override
        public void onResponse(String text) {
            T parsed;
            try {
                parsed = GSON.fromJson(text, responseClass);
            } catch (RuntimeException e) {
                if (errorListener != null) {
                    errorListener.onErrorResponse(new ParseError(e));
                }
                return;
            }
            if (listener != null) {
                listener.onResponse(parsed);
            }
        }
    }
}
