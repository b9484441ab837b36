package unnamed;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** The screen told of BillingManager's results: products, purchases and failures. */
public interface BillingCallbacks {
    void onBillingClientRetryFailed(String errorMessage, BillingFailure failure, SyncTrigger trigger);

    void onQueryPurchasesResponse(List<Purchase> purchases, SyncTrigger trigger);

    void onQueryPurchasesFailed(int responseCode, String errorMessage, int failureSource, SyncTrigger trigger);

    void onProductDetailsResponse(List<ProductDetailsWrapper> productDetails, SyncTrigger trigger, boolean needToCallQueryInventory);

    void onProductDetailsFailed(ProductDetailsInfo productInfo, String errorMessage, SyncTrigger trigger);

    void onPurchaseFlowLaunchingFailed(String errorMessage, SyncTrigger trigger);
}
