package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's billing: product details, purchase queries and the purchase flow, over the Play
 * Billing stand-in. The stand-in store sells nothing here: product details are made for the ids
 * the app asks for, the purchase flow cannot be launched, and a purchase query answers with the
 * store's owned purchases, which stay empty unless a test adds one (ownedPurchases).
 */
public final class BillingManager {
    private static final String TAG = "BillingManager";
    private static BillingManager instance;

    public Context context;
    public Activity activity;
    public BillingCallbacks callbacks;
    public BillingCallbacks billingObserver;
    public BillingState state = new BillingState(BillingState.DISCONNECTED);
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
    /** What the stand-in store reports as owned. The app never adds to it; only a test may. */
    public final List<Purchase> ownedPurchases = new ArrayList<>();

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
        isConnecting = false;
        state = new BillingState(BillingState.CONNECTED);
        isSetUpComplete = true;
        retryDelayMillis = 1000L;
    }

    public void restartConnection() {
        endConnection();
        connect();
    }

    public void resetClient() {
        restartConnection();
    }

    public void endConnection() {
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
        addProductDetails("inapp", adFreeProductId);
    }

    public void querySubscriptionProducts() {
        addProductDetails("subs", weeklyProductId);
        addProductDetails("subs", monthlyProductId);
        addProductDetails("subs", sixMonthlyProductId);
        addProductDetails("subs", yearlyProductId);
        for (List<String> ids : List.of(inactiveWeeklyIds, inactiveMonthlyIds, inactiveSixMonthIds, inactiveYearlyIds)) {
            for (String id : ids) {
                addProductDetails("subs", id);
            }
        }
    }

    private void addProductDetails(String type, String productId) {
        if (productId == null || productId.isEmpty()) {
            return;
        }
        OfferPriceDetails price = "inapp".equals(type) ? new OfferPriceDetails("US$4.99", 4_990_000L, "USD") : null;
        productDetailsMap.put(productId, new ProductDetailsWrapper(productId, type, appName != null ? appName : productId, price));
    }

    /** Makes the product details for the app's ids and reports them to the screen. */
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
     * Asks the stand-in store for the owned purchases. The answer goes through the purchases
     * listener into purchaseList and on to the screen.
     */
    public void queryPurchases(boolean showResult, BillingFailure failure, SyncTrigger trigger) {
        if (!isSetUpComplete) {
            connect();
        }
        isQueryRunning = true;
        queryType = purchaseType;
        queryTag = trigger;
        new TaskDispatcher(0, null, this).onPurchasesResponse(new BillingResponse(BillingResponse.OK, ""), new ArrayList<>(ownedPurchases));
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

    /** The stand-in store has no purchase screen: the flow fails as "billing unavailable". */
    public void launchPurchaseFlow(Activity activity, String productType, String productId, String oldProductId,
                                   String developerPayload, SyncTrigger trigger, PlanType planType) {
        Log.i(TAG, "launchPurchaseFlow: " + productType + " " + productId + " " + planType);
        billingResult = new BillingResponse(BillingResponse.BILLING_UNAVAILABLE, "Billing is not available.");
        if (callbacks != null) {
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
