package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The app's billing: product details, purchase queries and the purchase flow, over Play Billing's
 * BillingClient (a stand-in in stubs/ that answers unpaid).
 */
public final class BillingManager {
    private static final String TAG = "BillingManager";
    private static BillingManager instance;

    public Context context;
    public Activity activity;
    public BillingCallbacks callbacks;
    public BillingCallbacks billingObserver;
    public BillingState state = new BillingState(BillingState.DISCONNECTED);
    public BillingClient billingClient;
    /** The store's details by product id, for the purchase flow. */
    public final HashMap<String, ProductDetails> storeDetails = new HashMap<>();
    public BillingConnection connection;
    public BillingResponse billingResult;
    public BillingFailure pendingFailure;
    public Object activeRequest;

    public String appName;
    public String pleaseWaitText;
    public String restoreFailedText;
    public String pendingDialogTitle;
    public String pendingDialogMessage;
    public String inAppType;
    public String subsType;
    public String bothType;
    public String purchaseType;
    public String queryType;
    public SyncTrigger queryTag;

    public String adFreeProductId;
    public String weeklyProductId;
    public String monthlyProductId;
    public String sixMonthlyProductId;
    public String yearlyProductId;
    public ArrayList<String> inactiveWeeklyIds = new ArrayList<>();
    public ArrayList<String> inactiveMonthlyIds = new ArrayList<>();
    public ArrayList<String> inactiveSixMonthIds = new ArrayList<>();
    public ArrayList<String> inactiveYearlyIds = new ArrayList<>();

    /** Product details by product id (ProductDetailsWrapper values). */
    public HashMap productDetailsMap = new HashMap<>();
    public HashMap inAppDetails;
    public HashMap subsDetails;
    public HashMap purchases;
    /** The purchases of the last query. */
    public List purchaseList = new ArrayList<>();

    public boolean isConnecting;
    public boolean isSetUpComplete;
    public boolean isQueryRunning;
    public boolean isDialogShowing;
    public boolean skipSuccessfulPurchase;
    public long retryDelay = 1000L;
    public long retryDelayMillis = 1000L;
    public long incrementalDelay = 1000L;

    public static synchronized BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    public static boolean canUseContext(Context context) {
        return context != null;
    }

    public static boolean isActivityActive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public boolean isLoggingEnabled() {
        return false;
    }

    public boolean supportsSubscriptions() {
        return true;
    }

    /** Connects (the stand-in is always reachable) and remembers the screen to report to. */
    public void initBilling(Activity activity, BillingCallbacks callbacks) {
        this.activity = activity;
        this.callbacks = callbacks;
        if (context == null && activity != null) {
            context = activity.getApplicationContext();
        }
        connect();
    }

    public void registerCallbacks(BillingCallbacks callbacks, Activity activity) {
        this.callbacks = callbacks;
        this.activity = activity;
    }

    private void connect() {
        isConnecting = true;
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context).enablePendingPurchases().build();
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                isConnecting = false;
                isSetUpComplete = result.getResponseCode() == BillingClient.BillingResponseCode.OK;
                state = new BillingState(isSetUpComplete ? BillingState.CONNECTED : BillingState.DISCONNECTED);
                retryDelayMillis = 1000L;
            }

            @Override
            public void onBillingServiceDisconnected() {
                isSetUpComplete = false;
                state = new BillingState(BillingState.DISCONNECTED);
            }
        });
    }

    public void restartConnection() {
        endConnection();
        connect();
    }

    public void resetClient() {
        restartConnection();
    }

    public void endConnection() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
        state = new BillingState(BillingState.CLOSED);
        isSetUpComplete = false;
        isConnecting = false;
    }

    public void cancelPendingTasks() {
        activeRequest = null;
        isQueryRunning = false;
    }

    /** Forgets the screen; the connection and the product details stay for the next one. */
    public void release() {
        callbacks = null;
        activity = null;
        isDialogShowing = false;
    }

    public void queryInAppProducts() {
        queryProducts(BillingClient.ProductType.INAPP, Arrays.asList(adFreeProductId));
    }

    public void querySubscriptionProducts() {
        ArrayList<String> ids = new ArrayList<>(Arrays.asList(weeklyProductId, monthlyProductId, sixMonthlyProductId, yearlyProductId));
        for (List<String> inactiveIds : List.of(inactiveWeeklyIds, inactiveMonthlyIds, inactiveSixMonthIds, inactiveYearlyIds)) {
            ids.addAll(inactiveIds);
        }
        queryProducts(BillingClient.ProductType.SUBS, ids);
    }

    /** Asks the store for the products' details and keeps them by product id. */
    private void queryProducts(String type, List<String> productIds) {
        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String id : productIds) {
            if (id != null && !id.isEmpty()) {
                products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(type).build());
            }
        }
        if (products.isEmpty()) {
            return;
        }
        if (!isSetUpComplete) {
            connect();
        }
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(), (result, list) -> {
            for (ProductDetails details : list) {
                ProductDetails.OneTimePurchaseOfferDetails offer = details.getOneTimePurchaseOfferDetails();
                OfferPriceDetails price = offer == null ? null : new OfferPriceDetails(offer.getFormattedPrice(), offer.getPriceAmountMicros(), offer.getPriceCurrencyCode());
                // A subscription's price: the last (recurring) phase of its first offer.
                List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
                List<ProductDetails.PricingPhase> phases = offers == null || offers.isEmpty() ? null : offers.get(0).getPricingPhases().getPricingPhaseList();
                ProductDetails.PricingPhase phase = phases == null || phases.isEmpty() ? null : phases.get(phases.size() - 1);
                OfferPriceDetails subsPrice = phase == null ? null : new OfferPriceDetails(phase.getFormattedPrice(), phase.getPriceAmountMicros(), phase.getPriceCurrencyCode());
                storeDetails.put(details.getProductId(), details);
                productDetailsMap.put(details.getProductId(), new ProductDetailsWrapper(details.getProductId(), details.getProductType(), details.getTitle(), price, subsPrice));
            }
        });
    }

    /** Queries the product details for the app's ids and reports them to the screen. */
    public void queryProductDetails(boolean needToCallQueryInventory, SyncTrigger trigger) {
        if (!isSetUpComplete) {
            connect();
        }
        if (purchaseType == null || !purchaseType.equals(subsType)) {
            queryInAppProducts();
        }
        if (purchaseType == null || !purchaseType.equals(inAppType)) {
            querySubscriptionProducts();
        }
        handleProductDetails(needToCallQueryInventory, trigger);
    }

    public void handleProductDetails(boolean needToCallQueryInventory, SyncTrigger trigger) {
        BillingCallbacks target = callbacks;
        if (target == null) {
            return;
        }
        ArrayList<ProductDetailsWrapper> list = new ArrayList<>();
        for (Object details : productDetailsMap.values()) {
            list.add((ProductDetailsWrapper) details);
        }
        target.onProductDetailsResponse(list, trigger, needToCallQueryInventory);
    }

    public void queryPurchases(boolean showResult, SyncTrigger trigger) {
        queryPurchases(showResult, BillingFailure.QUERY_PURCHASE, trigger);
    }

    /**
     * Asks the store for the owned purchases. The answer goes through the purchases listener into
     * purchaseList and on to the screen.
     */
    public void queryPurchases(boolean showResult, BillingFailure failure, SyncTrigger trigger) {
        if (!isSetUpComplete) {
            connect();
        }
        isQueryRunning = true;
        queryType = purchaseType;
        queryTag = trigger;
        billingClient.queryPurchasesAsync(queryType, (result, list) -> new TaskDispatcher(0, null, this)
                .onPurchasesResponse(new BillingResponse(result.getResponseCode(), result.getDebugMessage()), list));
    }

    public void requestPurchaseUpdate(boolean showResult, SyncTrigger trigger) {
        restartConnection();
        queryPurchases(showResult, trigger);
    }

    /** Hands the result of a purchase query to the screen: the purchases, or the failure. */
    public void deliverPurchases(String type, SyncTrigger trigger, BillingResponse result, List list, PurchaseQueryCallback callback) {
        isQueryRunning = false;
        BillingCallbacks target = callbacks;
        if (target == null) {
            return;
        }
        if (result != null && result.responseCode == BillingResponse.OK) {
            target.onQueryPurchasesResponse(list == null ? new ArrayList<>() : new ArrayList<Purchase>(list), trigger);
        } else {
            target.onQueryPurchasesFailed(result != null ? result.responseCode : -1,
                    result != null ? result.debugMessage : "", 1, trigger);
        }
    }

    /** Launches the store's purchase flow for the product; a flow that cannot launch is reported. */
    public void launchPurchaseFlow(Activity activity, String productType, String productId, String oldProductId,
                                   String developerPayload, SyncTrigger trigger, PlanType planType) {
        Log.i(TAG, "launchPurchaseFlow: " + productType + " " + productId + " " + planType);
        if (!isSetUpComplete) {
            connect();
        }
        BillingResult result = billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(List.of(
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(storeDetails.get(productId)).build())).build());
        billingResult = new BillingResponse(result.getResponseCode(), result.getDebugMessage());
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK && callbacks != null) {
            callbacks.onPurchaseFlowLaunchingFailed(billingResult.debugMessage, trigger);
        }
    }

    /** A pending purchase: tells the user and offers the store's page for it. */
    public void handlePendingPurchase(Purchase purchase) {
        if (!isActivityActive(activity) || isDialogShowing) {
            return;
        }
        isDialogShowing = true;
        TaskDispatcher handler = new TaskDispatcher(5, purchase, this);
        new AlertDialog.Builder(activity)
                .setTitle(pendingDialogTitle)
                .setMessage(pendingDialogMessage)
                .setPositiveButton(android.R.string.ok, handler::onPurchaseDialogClick)
                .setNegativeButton(android.R.string.cancel, handler::onPurchaseDialogClick)
                .setOnDismissListener(dialog -> isDialogShowing = false)
                .show();
    }

    /** More than one active plan: offers the store's subscription page to cancel one. */
    public void showMultiplePaymentDialog() {
        if (!isActivityActive(activity) || isDialogShowing) {
            return;
        }
        isDialogShowing = true;
        MultiListener handler = new MultiListener(this, 5);
        new AlertDialog.Builder(activity)
                .setTitle(appName)
                .setMessage(pendingDialogMessage)
                .setPositiveButton(android.R.string.ok, handler::onDialogButtonClick)
                .setNegativeButton(android.R.string.cancel, handler::onDialogButtonClick)
                .show();
    }
}
