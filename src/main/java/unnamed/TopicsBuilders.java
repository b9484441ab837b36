/*
 * Hands out a new GetTopicsRequest.Builder on each call, so no two callers share builder state.
 */
package unnamed;

import android.adservices.topics.GetTopicsRequest;

/**
 * Makes builders for Topics requests.
 */
public final class TopicsBuilders {
    private TopicsBuilders() {
    }

    public static GetTopicsRequest.Builder newRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }
}
