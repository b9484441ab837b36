package unnamed;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.TopicsManager;

/**
 * Builds Topics requests for a TopicsManager; the default request carries only the SDK name.
 */
public class TopicsRequestProvider {
    public TopicsRequestProvider(TopicsManager topicsManager) {
    }

    public GetTopicsRequest buildRequest(TopicsRequestParams topicsRequestParams) {
        return new GetTopicsRequest.Builder().setAdsSdkName(topicsRequestParams.adsSdkName).build();
    }
}
