/*
 * Chooses how a GetTopicsRequest is built, based on a request type fixed at construction. Type 1
 * builds a request carrying the ads SDK name and the record-observation flag from
 * TopicsRequestParams. Every other type defers to TopicsRequestProvider's buildRequest.
 */
package unnamed;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.TopicsManager;

public final class TopicsRequestFactory extends TopicsRequestProvider {
    /**
     * Read on every buildRequest call. It cannot change after construction because it is final.
     */
    public final int requestType;

    public TopicsRequestFactory(TopicsManager topicsManager,int i) {
        super(topicsManager);
        this.requestType = i;
    }

    @Override
    public GetTopicsRequest buildRequest(TopicsRequestParams topicsRequestParams) {
        GetTopicsRequest request;
        switch (requestType) {
            case 1:
                request = TopicsBuilders.newRequestBuilder()  // Use TopicsBuilders to create a new builder
                        .setAdsSdkName(topicsRequestParams.adsSdkName)
                        .setShouldRecordObservation(topicsRequestParams.shouldRecordObservation)
                        .build();
                return request;
            default:
                // Any type except 1, such as 0 or 2, ends here unchanged.
                return super.buildRequest(topicsRequestParams);
        }

    }
}
