/*
 * Lazily created holder of a single Volley RequestQueue: getInstance builds it on the first call
 * and returns the same manager after that, and addToRequestQueue passes requests to that queue.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley request queue of the card preview screen's server calls.
 */
public final class RequestQueueManager {
    public static RequestQueueManager instance;

    public final RequestQueue requestQueue;

    private RequestQueueManager(Context context) {
        // The application context keeps the queue from holding on to the calling activity.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Synchronized, so two threads cannot both see null and create two queues.
     */
    public static synchronized RequestQueueManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueManager(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
