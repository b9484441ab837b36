/*
 * Sends a POST whose body is the given JSON string encoded as UTF-8, and turns the answer into an
 * object of responseClass with one shared Gson. Volley calls parseNetworkResponse off the main
 * thread and then deliverResponse with the parsed object. Errors, including parse failures, reach
 * the error listener passed to the super constructor.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * A Volley POST with a JSON body whose answer Gson parses into the given class. Optional headers
 * (e.g. the Bearer token) go with it.
 */
public class JsonRequest<T> extends Request<T> {
    public static final Gson GSON = new Gson();

    public final String body;
    public final Class<T> responseClass;
    public final Map<String, String> headers;
    public final Response.Listener<T> listener;

    public JsonRequest(String url, String body, Class<T> responseClass, Map<String, String> headers,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.body = body;
        this.responseClass = responseClass;
        this.headers = headers;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Volley expects a map here, so a null headers argument becomes an empty map.
        return headers != null ? headers : Collections.emptyMap();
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
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, StandardCharsets.UTF_8);
            // The answer's cache headers decide how Volley caches it.
            return Response.success(GSON.fromJson(json, responseClass), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
