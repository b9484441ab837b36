/*
 * Builds the premium purchase screen, which offers a one-time unlock and weekly, monthly,
 * six-month and yearly subscriptions, and keeps it in step with the billing results that
 * BillingManager delivers through the BillingCallbacks methods. onCreate loads the configured
 * product ids, fallback prices and texts from resources, and onCreateView binds the views.
 * onViewCreated wires the clicks, renders the layout for the configured mode through
 * displayPurchaseSelectionUI2, applies the stored purchase to the selection and asks
 * BillingManager for product details. The callbacks and the static updatePurchaseStatus then move
 * the screen between the purchased and not-purchased states through handlePurchaseSuccess and
 * setPurchaseStateNotPurchased. Shared state is the per-period ACTIVE and LIVE id fields, the
 * selected plan code in SUBSCRIPTION_TYPE, CURRANT_PURCHASE_TYPE, and the purchase JSON and
 * premium flags kept in AppPreferences, which later reads treat as the local record of what the
 * user owns.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.businesscardmaker.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.ui.activity.BaseFragmentActivity;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Screen fragment that is both its own click listener and its own billing callback target;
 * onViewCreated registers it with BillingManager, and onResume sets BillingManager's activity and
 * callbacks fields back to this instance after a pause.
 */
public class PurchaseFragment extends BaseHostedFragment implements View.OnClickListener, BillingCallbacks {
    /**
     * Plan code parsed from the DEFAULT_PURCHASE_SELECTION resource in onCreate; it is static, so
     * all instances share the last parsed value. setPurchaseTypeFromConfig copies it into
     * SUBSCRIPTION_TYPE, and in the BOTH mode the codes 1 to 3 pick subscriptions while 4 picks
     * the one-time purchase.
     */
    public static int defaultPurchaseType;
    /**
     * Plan codes shared by SUBSCRIPTION_TYPE, getLivePurchaseId, setLiveIdsForType and
     * FileUtils2.getPlanDiscount; getSubscriptionId, highlightSelectedPlan and
     * updateSubscriptionButtons also test the literals 1, 2 and 3, so these values cannot change
     * without changing those tests too. Code 4 is the one-time choice and has no constant of its
     * own.
     */
    private final int PURCHASE_TYPE_WEEKLY = 5;
    private final int PURCHASE_TYPE_MONTHLY = 1;
    private final int PURCHASE_TYPE_SIX_MONTHLY = 2;
    private final int PURCHASE_TYPE_TWELVE_MONTHLY = 3;

    //ui
    Handler handler;
    /**
     * Together with handler, a PurchaseCallback with code 0 that onCreateView posts one second
     * after the view is built; releaseResources removes it if it is still pending and drops both
     * references.
     */
    Runnable runnable;

    /**
     * Asset paths of the feature cards shown in listAllPremium; onViewCreated appends eight
     * entries, onDestroyView clears the list so a rebuilt view does not append them twice, and
     * releaseResources drops the list itself.
     */
    ArrayList<String> premiumCardList = new ArrayList<>();
    RecyclerView listAllPremium;
    /**
     * Retry snackbar built by showRetrySnackbar; the product details and purchases callbacks, and
     * onResume when no details are cached, dismiss it while it is shown.
     */
    Snackbar snackbar;
    private Button btnConsume;
    private ImageView btnClose;
    private LinearLayout layOneTime;
    private TextView txtOneTimePrice;
    private TextView txtOneTimeCurrency;
    private TextView txtOneTimeOffer;
    private TextView txtOneTimePurchaseHeaderText;
    private TextView txtTwelvePerMonthPrice;
    private TextView txtTwelveMonthFullPrice;
    private TextView txtSixMonthPrice;
    private TextView txtSixMonthFullPrice;
    private TextView txtOneMonthPrice;
    private TextView txtOneWeekPrice;
    private Button btnInAppPurchase;
    private TextView txtYearlyPrice, txtSixMonthlyPrice, txtMonthlyPrice, txtWeeklyPrice, txtSubsDescription, txtAppNamePro;
    private PremiumCardAdapter premiumAdapter;
    private TextView keywordOneMonth;
    private TextView keywordSixMonths;
    private TextView keywordTwelveMonths;
    /**
     * Restore messages loaded in onCreate: the first is shown by setPurchaseStateNotPurchased for
     * a restore that finds nothing, the second by handlePurchaseSuccess for a restore that finds a
     * purchase, and the third by the failure callbacks when a restore query fails.
     */
    private String purchase_text_nothing_to_restore = "";
    private String purchase_text_restored_successfully = "";
    private String purchase_restore_try_again = "";
    private Button btnSubsPurchase;
    /**
     * Plan code of the selected card (1, 2, 3 or 5, or 4 for the one-time choice); it is set from
     * defaultPurchaseType, from plan card clicks and from the stored purchase in onViewCreated. A
     * value other than 1, 2, 3 and 5 makes getSubscriptionId return an empty string.
     */
    private int SUBSCRIPTION_TYPE = 0;
    private TextView txtViewTermsOfUseLink, txtViewPrivacyPolicyLink, txtViewRestorePurchase, txtViewNoCommitTagLine;
    private LinearLayout containerLinkClick;
    /**
     * Replaced in onCreate by the app_name resource; it is formatted into the title and
     * description by updateSubsPrices and into billing error reports, and releaseResources sets it
     * to null.
     */
    private String appNAME = "CardMaker";
    private Purchase purchaseToConsume = null;
    /**
     * Configured one-time product id, read from resources in onCreate and compared with the
     * purchase strings in updatePurchaseStatus and onViewCreated and used as the lookup key in
     * updateInAppPrice.
     */
    private String ACTIVE_PURCHASE_ID_AD_FREE = "";
    /**
     * Current subscription ids per period, read from resources in onCreate;
     * updateVisibilityOfPlans hides a period's card and description line when its id is empty.
     */
    private String ACTIVE_WEEKLY_PURCHASE_ID = "";
    private String ACTIVE_MONTHLY_PURCHASE_ID = "";
    private String ACTIVE_SIX_MONTHLY_PURCHASE_ID = "";
    private String ACTIVE_TWELVE_MONTHLY_PURCHASE_ID = "";
    /**
     * Older ids per period, loaded from string arrays in onCreate; a purchase whose string is in
     * one of these lists is still treated as a subscription of that period, and the matching LIVE
     * id is pointed at it.
     */
    private ArrayList<String> SUBS_INACTIVE_TWELVE_MONTHS_IDS_LIST = new ArrayList<>();
    private ArrayList<String> SUBS_INACTIVE_SIX_MONTHS_IDS_LIST = new ArrayList<>();
    private ArrayList<String> SUBS_INACTIVE_MONTHLY_IDS_LIST = new ArrayList<>();
    private ArrayList<String> SUBS_INACTIVE_WEEKLY_IDS_LIST = new ArrayList<>();
    private String QUERY_INVENTORY_APPLICATION_PURCHASE_TYPE = "";
    /**
     * Ids actually used for prices, the manage link and new purchases per period. They equal the
     * ACTIVE ids after onCreate and after setPurchaseStateNotPurchased; when the user owns an
     * older id, that period's LIVE id becomes the owned id while setLiveIdsForType resets the
     * other three.
     */
    private String LIVE_WEEKLY_PURCHASE_ID = "";
    private String LIVE_MONTHLY_PURCHASE_ID = "";
    private String LIVE_SIX_MONTHLY_PURCHASE_ID = "";
    private String LIVE_TWELVE_MONTHLY_PURCHASE_ID = "";
    /**
     * Resource texts naming the three modes; what matters is only whether
     * APPLICATION_PURCHASE_TYPE, the configured mode, and CURRANT_PURCHASE_TYPE, the kind of
     * purchase being acted on, equal one of them.
     */
    private String PURCHASE_TYPE_INAPP = "";
    private String PURCHASE_TYPE_SUB = "";
    private String PURCHASE_TYPE_BOTH = "";
    private String APPLICATION_PURCHASE_TYPE = "";
    private String CURRANT_PURCHASE_TYPE = "";
    private String COME_FROM = "";

    /**
     * logPurchaseButtonClick sets it only when COME_FROM is non-empty, and handlePurchaseSuccess
     * or logPurchaseFailed clears it when they log, so one setting of the flag yields at most one
     * outcome event.
     */
    private boolean isPurchaseButtonClick = false; // this value will help to check wether purchase button clicked or not, set it to false as soon as success , failed logged


    /**
     * Set to true just before a purchase flow is launched and cleared by showCelebrationDialog and
     * the failure callbacks; handlePurchaseSuccess shows the dialog only while it is true, so a
     * purchase found by an automatic or restore query shows none unless an earlier launch left the
     * flag set.
     */
    private boolean isCelebrationDialogShow = false;

    // subscription texts
    private String btnContinue = "";
    /**
     * Texts for the subscribe button: updateSubscriptionButtons uses btnContinue when the selected
     * plan is not the owned one, btnManageSubscriptions when it is and renews, and btnResubscribe
     * when it is and does not renew.
     */
    private String btnManageSubscriptions = "";
    private String btnResubscribe = "";
    private String btnConsume_ = "";
    /**
     * Currency text from resources, shown next to fallback prices when billing details for a plan
     * are missing, and passed with the details to FileUtils2.getCurrencySymbol.
     */
    private String PRICE_CURRENCY = "";
    private String app_subs_description = "";
    private String app_name_pro = "";
    /**
     * Format strings with one slot that updateSubsPrices fills with each period's price for the
     * description lines under the cards.
     */
    private String app_subs_description_weekly_price = "";
    private String app_subs_description_monthly_price = "";
    private String app_subs_description_six_monthly_price = "";
    private String app_subs_description_yearly_price = "";
    /**
     * Format string for the one-time buy label, filled with the price by updateInAppPrice.
     */
    private String btn_buy = "";
    private String terms_of_use_link = "";
    private String privacy_policy_link = "";
    /**
     * Shimmer around the subscribe button; updateSubscriptionButtons starts it in the states that
     * invite a purchase and stops it when the owned, renewing plan is selected.
     */
    private ShimmerFrameLayout shimmerEffect;
    int dx = 6;
    int durationInMS = 50;
    /**
     * Handler and PurchaseCallback with code 1, both created in onCreateView; onClick posts the
     * runnable after each buy, subscribe or plan click, and releaseResources removes it.
     */
    private Handler handlerLaunchPurchaseFlow;
    private Runnable runnableLaunchPurchaseFlow;
    private TextView btnRestoreSubs, tempButton;
    private LinearLayout viewAllPurchase;
    private RelativeLayout containerSubPurchase;
    private RelativeLayout containerOneTimePurchase;
    private LinearLayout containerSubsDetails;
    private LinearLayout laySuccessOneTimePurchased;
    private LinearLayout relativeWhiteSimmerBg;
    private TextView txtOneMonthLabel;
    private TextView txtPerMonthLabel;
    private TextView txtOneMonthCurrency;
    private TextView txtPerSixMonthLabel;
    private TextView txtSixMonthLabel;
    private TextView txtSixMonthCurrency;
    private TextView txtPerTwelveMonthLabel;
    private TextView txtTwelveMonthLabel;
    private TextView txtTwelveMonthCurrency;
    private LinearLayout layOneMonths;
    private LinearLayout laySixMonths;
    private LinearLayout layTwelveMonths;
    private LinearLayout layOneWeeks;
    private TextView btnPurchaseText;
    private LinearLayout btnPurchase;
    private RelativeLayout layTwelveMonthOfferLabel;
    private RelativeLayout laySixMonthOfferLabel;
    private RelativeLayout layOneMonthOfferLabel;
    private ScrollView scrollView;
    /**
     * Gate for the buy, subscribe and plan clicks: the first click clears it and acts, and later
     * clicks skip the action while it stays false. Those clicks still post
     * runnableLaunchPurchaseFlow.
     */
    boolean isPurchaseFlowLaunch = true;
    /**
     * Delay for posting runnableLaunchPurchaseFlow after a plan card click: 1000 ms when the click
     * opened a purchase or manage flow, 0 when it only changed the selection. A click skipped by
     * the gate, or on the card already selected, reuses the previous value.
     */
    private int delayInMillis = 0;
    /**
     * Delay in milliseconds for the same post after the buy and subscribe buttons.
     */
    private final int delayInMillisForPurchaseBtn = 800;
    /**
     * Created in onCreate; receives the open, close, click, success and failure events, each named
     * by appending COME_FROM.
     */
    AnalyticsLogger analyticsManager;
    /**
     * Fallback price texts per period from resources; they are passed as the first argument of
     * FileUtils2.getPriceOrDefault and shown directly when no price details exist.
     */
    private String ACTIVE_WEEKLY_PURCHASE_AMOUNT = "";
    private String ACTIVE_MONTHLY_PURCHASE_AMOUNT = "";
    private String ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT = "";
    private String ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT = "";
    /**
     * Fallback text for the one-time price, used for the buy label by updateInAppPrice.
     */
    private String LIFE_TIME_PURCHASE_ORIGINAL_AMOUNT_WITH_CURRENCY = "";
    /**
     * Fallback per-period texts used only on the no-details path of updateSubsPrices: the
     * per-six-month and per-month values of the yearly plan and the per-month value of the
     * six-month plan.
     */
    private String ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY = "";
    private String ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY = "";
    private String ACTIVE_PER_MONTH_OF_SIX_MONTHLY = "";
    /**
     * Suffixes appended to the rounded per-period prices that updateSubsPrices builds, such as the
     * per-week tag shown on longer plans.
     */
    private String price_tag_per_week = "";
    private String price_tag_per_month = "";
    private String price_tag_per_six_month = "";
    /**
     * Offer label formats with one slot, filled with a discount text such as "20%" when price
     * details exist.
     */
    private String ACTIVE_MONTH_OFFER_LABEL = "";
    private String ACTIVE_SIX_MONTH_OFFER_LABEL = "";
    private String ACTIVE_TWELVE_MONTH_OFFER_LABEL = "";
    /**
     * Offer texts used in place of a computed discount when the six-month or yearly price details
     * are missing.
     */
    private String ACTIVE_DEFAULT_SIX_MONTH_OFFER = "";
    private String ACTIVE_DEFAULT_TWELVE_MONTH_OFFER = "";
    private DecimalFormat decimalFormat;
    private Gson gson;
    private boolean isNeedToCallQueryInvatoryAgain = false;
    /**
     * Price in micros of the shortest plan that has a LIVE id, set by updateSmallestPlanPrice and
     * used as the base of the discount calculations. It is 0 until a lookup succeeds and keeps its
     * last value when a later lookup returns null.
     */
    private long smallest_plan_price_amount_in_micros = 0;
    /**
     * Id of that shortest plan; updateSubsPrices and updateInAppPrice compare it with the LIVE ids
     * to decide which per-period tag and discount label to show. Nothing clears it when no LIVE id
     * is set.
     */
    private String current_available_smallest_plan_id = "";
    /**
     * Cleared when updatePurchaseStatus first shows the multiple-payment dialog, so this fragment
     * instance shows that dialog at most once.
     */
    private boolean isShowMultiplePaymentDialog = true;
    /**
     * Message of the retry snackbar shown when product details or the billing client fail.
     */
    private String msgQueryInventoryFailed = "";

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment.
     */
    public PurchaseFragment() {

    }

    /*----------------------------------------------------------------------------- Update purchase status ------------------------------------------------------------------- */
    // Applies the purchases returned by the billing query to the screen state.
    public static void updatePurchaseStatus(PurchaseFragment fragment, List list, SyncTrigger appCallType, String fromText) {
        // Takes the fragment explicitly because it is static, and reads and writes its fields
        // directly. A null or empty list goes straight to setPurchaseStateNotPurchased with false,
        // which keeps SUBSCRIPTION_TYPE and CURRANT_PURCHASE_TYPE as they are. Otherwise the list
        // is walked twice: a counting pass for duplicate payments, run only when it holds more
        // than one entry, and an acting pass that handles the first entry whose b() is 1.
        if (list != null && list.size() > 0) {
            list.size();
            boolean hasMultiplePurchases = list.size() > 1;
            boolean hasPendingPurchase;
            int subsCount;
            int autoRenewingCount;
            int inAppCount;
            // With a single entry the counters stay 0, so the multiple-payment checks after the
            // acting pass cannot fire.
            if (hasMultiplePurchases) {
                hasPendingPurchase = false;
                subsCount = 0;
                autoRenewingCount = 0;
                inAppCount = 0;
                boolean isPurchased = false;
                for (int index = 0; index < list.size(); index++) {
                    Purchase purchase = (Purchase) list.get(index);
                    // In the counting pass an entry with b() equal to 1 is counted once: the first
                    // of its a() strings that equals the one-time id adds to inAppCount, or the
                    // first that equals a current or older subscription id adds to subsCount, and
                    // the break keeps its other strings from counting it again.
                    if (purchase != null && purchase.b() == 1) {
                        purchase.a();
                        if (purchase.a().size() > 0) {
                            for (String productId : purchase.a()) {
                                if (productId != null && !productId.isEmpty()) {
                                    if (fragment.ACTIVE_PURCHASE_ID_AD_FREE.equals(productId)) {
                                        inAppCount++;
                                        break;
                                    }
                                    if (fragment.ACTIVE_WEEKLY_PURCHASE_ID.equals(productId)
                                            || fragment.ACTIVE_MONTHLY_PURCHASE_ID.equals(productId)
                                            || fragment.ACTIVE_SIX_MONTHLY_PURCHASE_ID.equals(productId)
                                            || fragment.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID.equals(productId)
                                            || fragment.isWeeklyInactiveId(productId)
                                            || fragment.isMonthlyInactiveId(productId)
                                            || fragment.isSixMonthInactiveId(productId)
                                            || fragment.isTwelveMonthInactiveId(productId)) {
                                        subsCount++;
                                        break;
                                    }
                                }
                            }
                        }
                        isPurchased = true;
                    } else if (purchase != null && purchase.b() == 2) {
                        // An entry with b() equal to 2 marks a pending payment for the check after
                        // the loop.
                        hasPendingPurchase = true;
                    } else {
                        isPurchased = false;
                    }
                    // Counts auto-renewing entries through isPurchased, which the b() equal to 1
                    // branch sets and the last branch clears; the autoRenewing flag in c is read
                    // only for non-null entries.
                    if (isPurchased && purchase != null && purchase.c.optBoolean("autoRenewing")) {
                        autoRenewingCount++;
                    }
                }
                // A pending payment switches the duplicate check off, so no multiple-payment
                // dialog appears while a payment is still pending.
                if (hasPendingPurchase) {
                    hasMultiplePurchases = false;
                }
            } else {
                hasPendingPurchase = false;
                subsCount = 0;
                autoRenewingCount = 0;
                inAppCount = 0;
            }
            // The acting pass keeps the last b() equal to 2 entry seen before the first b() equal
            // to 1 entry, and isPurchaseFound ends the walk once such an entry has been handled.
            Purchase pendingPurchase = null;
            boolean isPurchaseFound = false;
            for (int index = 0; index < list.size(); index++) {
                Purchase purchase = (Purchase) list.get(index);
                if (purchase != null) {
                    if (purchase.b() == 1) {
                        purchase.a();
                        if (purchase.a().size() > 0) {
                            ArrayList<String> productIds = purchase.a();
                            productIds.toString();
                            String productId = null;
                            // Uses the first non-empty string from a(); later strings of the same
                            // entry are ignored here.
                            for (String id : productIds) {
                                if (id != null && !id.isEmpty()) {
                                    productId = id;
                                    break;
                                }
                            }
                            if (productId != null) {
                                // The id is tested in a fixed order: the one-time id, then the
                                // current weekly, monthly, six-month and yearly ids, then the
                                // older weekly, monthly, six-month and twelve-month lists. A
                                // subscription match points that period's LIVE id at the owned id
                                // and resets the other three through setLiveIdsForType before
                                // handlePurchaseSuccess redraws prices; in the weekly branch the
                                // reset comes first, which gives the same result because code 5
                                // leaves the weekly LIVE id alone.
                                if (fragment.ACTIVE_PURCHASE_ID_AD_FREE.equals(productId)) {
                                    fragment.handlePurchaseSuccess(purchase, true, appCallType);
                                } else if (fragment.ACTIVE_WEEKLY_PURCHASE_ID.equals(productId)) {
                                    fragment.setLiveIdsForType(5);
                                    fragment.LIVE_WEEKLY_PURCHASE_ID = fragment.ACTIVE_WEEKLY_PURCHASE_ID;
                                    fragment.handlePurchaseSuccess(purchase, false, appCallType);
                                } else if (fragment.ACTIVE_MONTHLY_PURCHASE_ID.equals(productId)) {
                                    fragment.LIVE_MONTHLY_PURCHASE_ID = fragment.ACTIVE_MONTHLY_PURCHASE_ID;
                                    fragment.setLiveIdsForType(1);
                                    fragment.handlePurchaseSuccess(purchase, false, appCallType);
                                } else if (fragment.ACTIVE_SIX_MONTHLY_PURCHASE_ID.equals(productId)) {
                                    fragment.LIVE_SIX_MONTHLY_PURCHASE_ID = fragment.ACTIVE_SIX_MONTHLY_PURCHASE_ID;
                                    fragment.setLiveIdsForType(2);
                                    fragment.handlePurchaseSuccess(purchase, false, appCallType);
                                } else if (fragment.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID.equals(productId)) {
                                    fragment.LIVE_TWELVE_MONTHLY_PURCHASE_ID = fragment.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID;
                                    fragment.setLiveIdsForType(3);
                                    fragment.handlePurchaseSuccess(purchase, false, appCallType);
                                } else if (fragment.isWeeklyInactiveId(productId)) {
                                    fragment.LIVE_WEEKLY_PURCHASE_ID = productId;
                                    fragment.setLiveIdsForType(5);
                                    fragment.handlePurchaseSuccess(purchase, false, appCallType);
                                } else if (fragment.isMonthlyInactiveId(productId)) {
                                    fragment.LIVE_MONTHLY_PURCHASE_ID = productId;
                                    fragment.setLiveIdsForType(1);
                                    fragment.handlePurchaseSuccess(purchase, false, appCallType);
                                } else if (fragment.isSixMonthInactiveId(productId)) {
                                    fragment.LIVE_SIX_MONTHLY_PURCHASE_ID = productId;
                                    fragment.setLiveIdsForType(2);
                                    fragment.handlePurchaseSuccess(purchase, false, appCallType);
                                } else if (fragment.isTwelveMonthInactiveId(productId)) {
                                    fragment.LIVE_TWELVE_MONTHLY_PURCHASE_ID = productId;
                                    fragment.setLiveIdsForType(3);
                                    fragment.handlePurchaseSuccess(purchase, false, appCallType);
                                }
                            }
                        }
                        // An entry with b() equal to 1 counts as found even when its string
                        // matches no configured id; then no handler runs and
                        // setPurchaseStateNotPurchased is skipped, so the stored state stays as it
                        // was.
                        isPurchaseFound = true;
                    } else if (purchase.b() == 2) {
                        pendingPurchase = purchase;
                        hasPendingPurchase = true;
                    } else {
                        purchase.b();
                    }
                }
                if (isPurchaseFound) {
                    break;
                }
            }
            // The kept pending entry goes to BillingManager.handlePendingPurchase after the walk;
            // a pending entry that comes after the handled purchased entry in the list is not
            // reached.
            if (hasPendingPurchase && pendingPurchase != null) {
                BillingManager.getInstance().handlePendingPurchase(pendingPurchase);
            }
            // Example: weekly and monthly entries that both renew give subsCount 2 and
            // autoRenewingCount 2 and show the multiple-payment dialog; one one-time entry plus
            // one yearly entry gives subsCount 1 and inAppCount 1 and shows it through the second
            // test. The flag is cleared before the dialog call in both cases.
            if (hasMultiplePurchases) {
                if (subsCount > 1 && autoRenewingCount > 1) {
                    if (fragment.isShowMultiplePaymentDialog) {
                        fragment.isShowMultiplePaymentDialog = false;
                        BillingManager.getInstance().showMultiplePaymentDialog();
                    }
                } else if (subsCount > 0 && inAppCount > 0 && fragment.isShowMultiplePaymentDialog) {
                    fragment.isShowMultiplePaymentDialog = false;
                    BillingManager.getInstance().showMultiplePaymentDialog();
                }
            }
            // A non-empty list with no entry whose b() is 1 passes true, so
            // setPurchaseTypeFromConfig also resets the selected plan to the default.
            if (!isPurchaseFound) {
                fragment.setPurchaseStateNotPurchased(true, appCallType, fromText + "> IF 1 > updatePurchaseStatus() \n");
            }
            return;
        }
        fragment.setPurchaseStateNotPurchased(false, appCallType, fromText + "> ELSE 2 updatePurchaseStatus() \n");
    }

    public static String getLogTag() {
        return "PurchaseAppFragmentRedesign";
    }

    /**
     * Maps a plan code to the LIVE id of that period; any other code, such as 4 or 0, yields an
     * empty string, which callers treat as no plan.
     */
    public final String getLivePurchaseId(int purchase_type) {
        String id = "";
        switch (purchase_type) {
            case PURCHASE_TYPE_MONTHLY:
                id = LIVE_MONTHLY_PURCHASE_ID;
                break;
            case PURCHASE_TYPE_SIX_MONTHLY:
                id = LIVE_SIX_MONTHLY_PURCHASE_ID;
                break;
            case PURCHASE_TYPE_TWELVE_MONTHLY:
                id = LIVE_TWELVE_MONTHLY_PURCHASE_ID;
                break;
            case PURCHASE_TYPE_WEEKLY:
                id = LIVE_WEEKLY_PURCHASE_ID;
                break;
        }

        return id;
    }

    /**
     * Maps the selected plan code to its LIVE id through getLivePurchaseId. For example,
     * SUBSCRIPTION_TYPE 3 returns LIVE_TWELVE_MONTHLY_PURCHASE_ID, while 4, the one-time choice,
     * returns an empty string.
     */
    public final String getSubscriptionId() {
        if (SUBSCRIPTION_TYPE == 1) {
            return getLivePurchaseId(PURCHASE_TYPE_MONTHLY);
        } else if (SUBSCRIPTION_TYPE == 2) {
            return getLivePurchaseId(PURCHASE_TYPE_SIX_MONTHLY);
        } else if (SUBSCRIPTION_TYPE == 3) {
            return getLivePurchaseId(PURCHASE_TYPE_TWELVE_MONTHLY);
        } else if (SUBSCRIPTION_TYPE == PURCHASE_TYPE_WEEKLY) {
            return getLivePurchaseId(PURCHASE_TYPE_WEEKLY);
        }
        return "";
    }

    /*----------------------------------------------------------------------------- Check For Refresh ------------------------------------------------------------------- */
    public final boolean needsPurchaseRefresh() {
        // Decides whether a plan card click should open a purchase or manage flow by comparing the
        // selected plan's id with the first non-empty string of the stored purchase. Not premium
        // returns true; premium with no stored JSON, or JSON that fails to parse, returns false; a
        // stored purchase with no usable string, or one that differs from the selection, returns
        // true; the same id returns false. Example: the user owns the monthly id and taps the
        // yearly card, the ids differ, and onClick opens the flow with a 1000 ms delay.
        String subscriptionId = getSubscriptionId();

        boolean isPremium = false;
        isPremium = AppPreferences.getInstance().isPremium();  // set isPremium by shared pref

        if (isPremium) {
            Purchase activePurchase = null;
            try {
                if (AppPreferences.getInstance().getPurchaseJson() != null && !AppPreferences.getInstance().getPurchaseJson().isEmpty()) {
                    activePurchase = getGson().fromJson(AppPreferences.getInstance().getPurchaseJson(), Purchase.class);
                } else {
                    return false;
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // A parse failure above is printed and leaves activePurchase null, so the method
            // returns false rather than opening a flow.
            if (activePurchase != null) {
                activePurchase.a();
                String prId = "";
                if (activePurchase.a().size() > 0) {
                    for (String productId : activePurchase.a()) {
                        if (productId != null && productId.length() > 0) {
                            prId = productId;
                            break;
                        }
                    }
                }
                if (prId.isEmpty()) {
                    return true;
                }
                if (!subscriptionId.equals(prId)) {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
        return false;
    }

    /*----------------------------------------------------------------------------- Check For Refresh ------------------------------------------------------------------- */

    /*----------------------------------------------------------------------------- Check For isMonthlyInactiveId ------------------------------------------------------------------- */
    // Check if purchased product id inactive.
    public final boolean isMonthlyInactiveId(String productId) {
        // Linear search of the older monthly ids; an empty list, a null productId or no equal
        // entry returns false. Entries must be non-null because equals is called on them.
        boolean isInactiveId = false;
        if (SUBS_INACTIVE_MONTHLY_IDS_LIST != null && SUBS_INACTIVE_MONTHLY_IDS_LIST.size() != 0) {
            for (String id : SUBS_INACTIVE_MONTHLY_IDS_LIST) {
                if (id.equals(productId)) {
                    isInactiveId = true;
                    break;
                }
            }
        }

        return isInactiveId;
    }

    /*----------------------------------------------------------------------------- Check For isMonthlyInactiveId ----------------------------------------------------------------------- */

    /*----------------------------------------------------------------------------- Check For isSixMonthInactiveId ------------------------------------------------------------------- */
    // Check if purchased product id inactive.
    public final boolean isSixMonthInactiveId(String productId) {
        // Same search over the older six-month ids; updatePurchaseStatus, isPurchaseStillValid and
        // onViewCreated use it with the other three searches to classify an owned id.
        boolean isInactiveId = false;
        if (SUBS_INACTIVE_SIX_MONTHS_IDS_LIST != null && SUBS_INACTIVE_SIX_MONTHS_IDS_LIST.size() != 0) {
            for (String id : SUBS_INACTIVE_SIX_MONTHS_IDS_LIST) {
                if (id.equals(productId)) {
                    isInactiveId = true;
                    break;
                }
            }
        }

        return isInactiveId;
    }

    /*----------------------------------------------------------------------------- Check For isSixMonthInactiveId ----------------------------------------------------------------------- */

    /*----------------------------------------------------------------------------- Check For isTwelveMonthInactiveId ------------------------------------------------------------------- */
    // Check if purchased product id inactive.
    public final boolean isTwelveMonthInactiveId(String productId) {
        // Same search over the older twelve-month ids; isPurchaseStillValid checks this list first
        // among the older ones, so an id listed under two periods gets the yearly length there.
        boolean isInactiveId = false;
        if (SUBS_INACTIVE_TWELVE_MONTHS_IDS_LIST != null && SUBS_INACTIVE_TWELVE_MONTHS_IDS_LIST.size() != 0) {
            for (String id : SUBS_INACTIVE_TWELVE_MONTHS_IDS_LIST) {
                if (id.equals(productId)) {
                    isInactiveId = true;
                    break;
                }
            }
        }

        return isInactiveId;
    }

    /*----------------------------------------------------------------------------- Check For isTwelveMonthInactiveId ----------------------------------------------------------------------- */

    /*----------------------------------------------------------------------------- Check For isWeeklyInactiveId ------------------------------------------------------------------- */
    // Check if purchased product id inactive.
    public final boolean isWeeklyInactiveId(String productId) {
        // Same search over the older weekly ids; in updatePurchaseStatus and onViewCreated this
        // list is tested before the monthly, six-month and twelve-month lists.
        boolean isInactiveId = false;
        if (SUBS_INACTIVE_WEEKLY_IDS_LIST != null && SUBS_INACTIVE_WEEKLY_IDS_LIST.size() != 0) {
            for (String id : SUBS_INACTIVE_WEEKLY_IDS_LIST) {
                if (id.equals(productId)) {
                    isInactiveId = true;
                    break;
                }
            }
        }

        return isInactiveId;
    }

    /*----------------------------------------------------------------------------- Check For isWeeklyInactiveId ----------------------------------------------------------------------- */

    public final Boolean isPurchaseStillValid(String productId, Long purchaseTime) {

        // Estimates offline whether a subscription is still running: it adds the plan's length to
        // the purchase time in milliseconds and compares the result with now, an expiry equal to
        // now still counting as valid. A zero time, a null or empty id, or an id of no known
        // period returns false. Example: for the monthly id the expiry is the purchase time plus
        // one calendar month, with a day missing from the next month clamped by Calendar to that
        // month's last day; once now lies past it, the method returns false.
        if (purchaseTime == 0 || productId == null || productId.equals("")) {
            return false;
        }

        // get purchase date and current date
        Date date = new Date(purchaseTime);
        Date currentDate = new Date();

        DateFormat sdfmt1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Current ids are checked before the older lists, and among the older lists the order is
        // twelve months, monthly, six months and weekly; the first match decides the length added.
        if (productId.equals(ACTIVE_MONTHLY_PURCHASE_ID)) {
            c.add(Calendar.MONTH, 1);
            Date expireDate = c.getTime();
            sdfmt1.format(expireDate);
            return !expireDate.before(currentDate);
        } else if (productId.equals(ACTIVE_SIX_MONTHLY_PURCHASE_ID)) {
            c.add(Calendar.MONTH, 6);
            Date expireDate = c.getTime();
            sdfmt1.format(expireDate);
            return !expireDate.before(currentDate);
        } else if (productId.equals(ACTIVE_TWELVE_MONTHLY_PURCHASE_ID)) {
            c.add(Calendar.YEAR, 1);
            Date expireDate = c.getTime();
            sdfmt1.format(expireDate);
            return !expireDate.before(currentDate);
        } else if (productId.equals(ACTIVE_WEEKLY_PURCHASE_ID)) {
            // Adding one WEEK_OF_MONTH moves the date seven days past the purchase time.
            c.add(Calendar.WEEK_OF_MONTH, 1);
            Date expireDate = c.getTime();
            return !expireDate.before(currentDate);
        } else {
            if (isTwelveMonthInactiveId(productId)) {
                c.add(Calendar.YEAR, 1);
                Date expireDate = c.getTime();
                sdfmt1.format(expireDate);
                return !expireDate.before(currentDate);
            }
            if (isMonthlyInactiveId(productId)) {

                c.add(Calendar.MONTH, 1);
                Date expireDate = c.getTime();
                sdfmt1.format(expireDate);
                return !expireDate.before(currentDate);
            }
            if (isSixMonthInactiveId(productId)) {

                c.add(Calendar.MONTH, 6);
                Date expireDate = c.getTime();
                sdfmt1.format(expireDate);
                return !expireDate.before(currentDate);
            }
            if (isWeeklyInactiveId(productId)) {
                c.add(Calendar.WEEK_OF_MONTH, 1);
                Date expireDate = c.getTime();
                sdfmt1.format(expireDate);
                return !expireDate.before(currentDate);
            }
        }
        return false;
    }

    /**
     * Handles the subscribe button and the plan clicks that need a flow. When the stored
     * purchase's first string equals the selected plan id, it opens the store's subscription page
     * for that id and this package, and the renewing case also clears the celebration flag.
     * Otherwise, or when nothing is stored, it starts a new subscription purchase, but only while
     * CURRANT_PURCHASE_TYPE is the subscription kind. Nothing happens when the activity is gone or
     * the fragment is detached.
     */
    public final void openManageSubscription() {
        if (AppUtils.isActivityAlive(baseActivity) && isAdded()) {

            Purchase activePurchase = null;
            try {
                // Parses the stored JSON without checking the premium flag; empty or malformed
                // JSON leaves activePurchase null, which takes the new-purchase path below.
                activePurchase = getGson().fromJson(AppPreferences.getInstance().getPurchaseJson(), Purchase.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            if (activePurchase != null) {
                activePurchase.a();
                String prId = "";
                if (activePurchase.a().size() > 0) {
                    for (String productId : activePurchase.a()) {
                        if (productId != null && productId.length() > 0) {
                            prId = productId;
                            break;
                        }
                    }
                }
                if (!prId.isEmpty() && getSubscriptionId().equals(prId)) {
                    if (activePurchase.c.optBoolean("autoRenewing") && AppUtils.isActivityAlive(baseActivity) && isAdded()) {
                        isCelebrationDialogShow = false;
                        AppUtils.openUrl(baseActivity, "https://play.google.com/store/account/subscriptions?sku=" + getSubscriptionId() + "&package=" + baseActivity.getPackageName());
                    } else {
                        AppUtils.openUrl(baseActivity, "https://play.google.com/store/account/subscriptions?sku=" + getSubscriptionId() + "&package=" + baseActivity.getPackageName());
                    }
                } else {
                    if (CURRANT_PURCHASE_TYPE.equals(PURCHASE_TYPE_SUB)) {
                        launchSubscriptionPurchase(getSubscriptionId());
                    }
                }
            } else {
                if (CURRANT_PURCHASE_TYPE.equals(PURCHASE_TYPE_SUB)) {
                    launchSubscriptionPurchase(getSubscriptionId());
                }
            }
        }
    }

    /**
     * Starts a subscription purchase flow for the given id through BillingManager with the "subs"
     * type and the base plan. The stored purchase's first string goes in as the old-product
     * argument, an empty string when nothing is stored, and its d() value as the payload argument.
     * Logging the click first sets isPurchaseButtonClick, so the later success or failure can be
     * logged.
     */
    public final void launchSubscriptionPurchase(String id) {
        logPurchaseButtonClick();
        String oldSKU = getActivePurchaseId(); // Get earlier purchase product id
        String pload = getPurchaseDeveloperPayload();
        if (!oldSKU.isEmpty()) {
            isCelebrationDialogShow = true;
            BillingManager.getInstance().launchPurchaseFlow(baseActivity, "subs", id, oldSKU, pload, SyncTrigger.PURCHASE_SUBS, PlanType.BASE_PLAN);
        } else {
            isCelebrationDialogShow = true;
            BillingManager.getInstance().launchPurchaseFlow(baseActivity, "subs", id, "", pload, SyncTrigger.PURCHASE_SUBS, PlanType.BASE_PLAN);
        }

    }

    /**
     * Shows the restore link, restore button and tagline and hides the one-time success panel;
     * showSuccessOneTimePurchased does the reverse.
     */
    public final void showRestoreViews() {
        View laySuccessOneTimePurchased = this.laySuccessOneTimePurchased;
        if (laySuccessOneTimePurchased != null) {
            laySuccessOneTimePurchased.setVisibility(View.GONE);
        }

        View txtViewRestorePurchase = this.txtViewRestorePurchase;
        if (txtViewRestorePurchase != null) {
            txtViewRestorePurchase.setVisibility(View.VISIBLE);
        }

        View btnRestoreSubs = this.btnRestoreSubs;
        if (btnRestoreSubs != null) {
            btnRestoreSubs.setVisibility(View.VISIBLE);
        }

        View txtViewNoCommitTagLine = this.txtViewNoCommitTagLine;
        if (txtViewNoCommitTagLine != null) {
            txtViewNoCommitTagLine.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Hides the one-time buy and consume buttons; highlightSelectedPlan and the subscription
     * branches of displayPurchaseSelectionUI2 call it so that subscription controls stand alone.
     */
    public final void hideInAppButtons() {
        View btnInAppPurchase = this.btnInAppPurchase;
        if (btnInAppPurchase != null) {
            btnInAppPurchase.setVisibility(View.GONE);
        }

        View btnConsume = this.btnConsume;
        if (btnConsume != null) {
            btnConsume.setVisibility(View.GONE);
        }
    }

    /**
     * Same visibility change as hideInAppButtons; showOneTimePurchaseUi and the one-time branches
     * of displayPurchaseSelectionUI2 call this one.
     */
    public final void hideInAppPurchaseButtons() {
        View btnInAppPurchase = this.btnInAppPurchase;
        if (btnInAppPurchase != null) {
            btnInAppPurchase.setVisibility(View.GONE);
        }

        View btnConsume = this.btnConsume;
        if (btnConsume != null) {
            btnConsume.setVisibility(View.GONE);
        }
    }

    /**
     * Styles the owned plan card as selected when updateSubscriptionButtons finds that the
     * selected plan is the stored purchase; the one-time container and buttons are hidden first.
     * The card views are used without null checks, so this must run while the view is bound. Code
     * 5 has no branch, so a weekly selection gets no card styling here.
     */
    public final void highlightSelectedPlan() {
        hideOneTimeContainers();
        hideInAppButtons();
        if (SUBSCRIPTION_TYPE == 1) {
            txtOneMonthLabel.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_blue));
            txtPerMonthLabel.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_price_gray));
            txtOneMonthPrice.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_blue));
            txtOneMonthCurrency.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_blue));
            layOneMonths.setBackground(DrawableLoader.getDrawable(baseActivity, R.drawable.border_rect_blue));
        } else if (SUBSCRIPTION_TYPE == 2) {
            txtSixMonthLabel.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_blue));
            txtPerSixMonthLabel.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_price_gray));
            txtSixMonthPrice.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_price_gray));
            txtSixMonthFullPrice.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_blue));
            txtSixMonthCurrency.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_price_gray));
            laySixMonths.setBackground(DrawableLoader.getDrawable(baseActivity, R.drawable.border_rect_blue));
        } else if (SUBSCRIPTION_TYPE == 3) {
            txtTwelveMonthLabel.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_blue));
            txtPerTwelveMonthLabel.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_price_gray));
            txtTwelvePerMonthPrice.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_price_gray));
            txtTwelveMonthFullPrice.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_blue));
            txtTwelveMonthCurrency.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_price_gray));
            layTwelveMonths.setBackground(DrawableLoader.getDrawable(baseActivity, R.drawable.border_rect_blue));
        }
    }

    /**
     * Shows a message anchored to btnConsume through AppUtils.showMessage; a null or empty
     * message, a missing button, a dead activity or a detached fragment shows nothing, and any
     * error is printed rather than thrown.
     */
    public final void showConsumeMessage(String msg) {
        try {
            if (msg != null && !msg.isEmpty() && btnConsume != null && AppUtils.isActivityAlive(baseActivity) && isAdded()) {
                AppUtils.showMessage(baseActivity, btnConsume, msg);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the LIVE ids of the three periods other than the given one to their ACTIVE ids,
     * leaving the given period for the caller to set. Example: code 2 resets weekly, monthly and
     * yearly and leaves the six-month LIVE id untouched; an unknown code changes nothing.
     */
    public final void setLiveIdsForType(int purchaseType) {
        switch (purchaseType) {
            case PURCHASE_TYPE_MONTHLY:
                LIVE_WEEKLY_PURCHASE_ID = ACTIVE_WEEKLY_PURCHASE_ID;
                LIVE_SIX_MONTHLY_PURCHASE_ID = ACTIVE_SIX_MONTHLY_PURCHASE_ID;
                LIVE_TWELVE_MONTHLY_PURCHASE_ID = ACTIVE_TWELVE_MONTHLY_PURCHASE_ID;
                break;
            case PURCHASE_TYPE_SIX_MONTHLY:
                LIVE_WEEKLY_PURCHASE_ID = ACTIVE_WEEKLY_PURCHASE_ID;
                LIVE_MONTHLY_PURCHASE_ID = ACTIVE_MONTHLY_PURCHASE_ID;
                LIVE_TWELVE_MONTHLY_PURCHASE_ID = ACTIVE_TWELVE_MONTHLY_PURCHASE_ID;
                break;
            case PURCHASE_TYPE_TWELVE_MONTHLY:
                LIVE_WEEKLY_PURCHASE_ID = ACTIVE_WEEKLY_PURCHASE_ID;
                LIVE_MONTHLY_PURCHASE_ID = ACTIVE_MONTHLY_PURCHASE_ID;
                LIVE_SIX_MONTHLY_PURCHASE_ID = ACTIVE_SIX_MONTHLY_PURCHASE_ID;
                break;
            case PURCHASE_TYPE_WEEKLY:
                LIVE_MONTHLY_PURCHASE_ID = ACTIVE_MONTHLY_PURCHASE_ID;
                LIVE_SIX_MONTHLY_PURCHASE_ID = ACTIVE_SIX_MONTHLY_PURCHASE_ID;
                LIVE_TWELVE_MONTHLY_PURCHASE_ID = ACTIVE_TWELVE_MONTHLY_PURCHASE_ID;
                break;
        }
    }

    /**
     * Highlights the one-time card in blue with a white offer badge after hiding the one-time
     * buttons; if any of the five views involved is null, only the buttons are hidden.
     */
    public final void showOneTimePurchaseUi() {
        hideInAppPurchaseButtons();
        View containerOneTimePurchase = this.containerOneTimePurchase;
        if (containerOneTimePurchase != null && layOneTime != null && txtOneTimePrice != null && txtOneTimeCurrency != null && txtOneTimeOffer != null) {
            containerOneTimePurchase.setVisibility(View.VISIBLE);
            layOneTime.setBackground(DrawableLoader.getDrawable(baseActivity, R.drawable.border_round_rect_blue));
            txtOneTimePrice.setTextColor(getResources().getColor(R.color.color_blue));
            txtOneTimeCurrency.setTextColor(getResources().getColor(R.color.color_blue));
            txtOneTimeOffer.setTextColor(Color.WHITE);
            txtOneTimeOffer.setBackground(DrawableLoader.getDrawable(baseActivity, R.drawable.border_rect_save_blue));
        }
    }

    /**
     * Hides the subscription details and the subscription purchase container.
     */
    public final void hideSubsContainers() {
        View containerSubsDetails = this.containerSubsDetails;
        if (containerSubsDetails != null) {
            containerSubsDetails.setVisibility(View.GONE);
        }
        View containerSubPurchase = this.containerSubPurchase;
        if (containerSubPurchase != null) {
            containerSubPurchase.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the one-time success panel and the one-time purchase container.
     */
    public final void hideOneTimeContainers() {
        View laySuccessOneTimePurchased = this.laySuccessOneTimePurchased;
        if (laySuccessOneTimePurchased != null) {
            laySuccessOneTimePurchased.setVisibility(View.GONE);
        }

        View containerOneTimePurchase = this.containerOneTimePurchase;
        if (containerOneTimePurchase != null) {
            containerOneTimePurchase.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the shortest plan with a non-empty LIVE id, checking weekly, monthly, six months and
     * twelve months in that order, and stores its micros price from
     * FileUtils2.getPriceAmountInMicros. Example: weekly empty and monthly set picks the monthly
     * id, and a monthly price of 4,990,000 micros becomes the base against which the longer plans'
     * discounts are computed. With no LIVE id, or null details, the previous id and price stay.
     */
    public final void updateSmallestPlanPrice(String fromText) {
        String traceText = fromText;

        if (getLivePurchaseId(PURCHASE_TYPE_WEEKLY) != null
                && !getLivePurchaseId(PURCHASE_TYPE_WEEKLY).isEmpty()) {
            current_available_smallest_plan_id = getLivePurchaseId(PURCHASE_TYPE_WEEKLY);
        } else if (getLivePurchaseId(PURCHASE_TYPE_MONTHLY) != null
                && !getLivePurchaseId(PURCHASE_TYPE_MONTHLY).isEmpty()) {
            current_available_smallest_plan_id = getLivePurchaseId(PURCHASE_TYPE_MONTHLY);
        } else if (getLivePurchaseId(PURCHASE_TYPE_SIX_MONTHLY) != null
                && !getLivePurchaseId(PURCHASE_TYPE_SIX_MONTHLY).isEmpty()) {
            current_available_smallest_plan_id = getLivePurchaseId(PURCHASE_TYPE_SIX_MONTHLY);
        } else if (getLivePurchaseId(PURCHASE_TYPE_TWELVE_MONTHLY) != null
                && !getLivePurchaseId(PURCHASE_TYPE_TWELVE_MONTHLY).isEmpty()) {
            current_available_smallest_plan_id = getLivePurchaseId(PURCHASE_TYPE_TWELVE_MONTHLY);
        }

        traceText += "> setAvailableSmallestPlanPriceAmountInMicros() \n";
        if (current_available_smallest_plan_id != null && !current_available_smallest_plan_id.isEmpty()) {
            traceText += "> getPriceAmountInMicros() \n";
            PriceDetails priceDetails = FileUtils2.getPriceAmountInMicros(baseActivity, current_available_smallest_plan_id, traceText);
            if (priceDetails != null) {
                smallest_plan_price_amount_in_micros = priceDetails.priceAmountMicros;
            }
        }
    }

    /**
     * Does nothing when the flag is false. Otherwise it resets the selection to
     * defaultPurchaseType and derives CURRANT_PURCHASE_TYPE from the mode: the one-time and
     * subscription modes map directly, and in the BOTH mode codes 1 to 3 pick subscriptions and 4
     * the one-time purchase, while code 5 leaves CURRANT_PURCHASE_TYPE unchanged.
     */
    public final void setPurchaseTypeFromConfig(boolean isCheckDefaultType) {
        if (isCheckDefaultType) {
            SUBSCRIPTION_TYPE = defaultPurchaseType;

            if (APPLICATION_PURCHASE_TYPE.equals(PURCHASE_TYPE_INAPP)) {
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_INAPP;
            } else if (APPLICATION_PURCHASE_TYPE.equals(PURCHASE_TYPE_SUB)) {
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
            } else if (APPLICATION_PURCHASE_TYPE.equals(PURCHASE_TYPE_BOTH)) {
                if (defaultPurchaseType == 1 || defaultPurchaseType == 2 || defaultPurchaseType == 3) {
                    CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
                } else if (defaultPurchaseType == 4) {
                    CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_INAPP;
                }
            }
        }
    }

    /**
     * Fallback for the monthly card when no usable price details exist: it shows the configured
     * currency, the configured amount and the description built from that amount, and prints any
     * error.
     */
    public final void updateMonthlyPriceText() {
        try {
            if (txtOneMonthCurrency != null && txtOneMonthPrice != null && txtMonthlyPrice != null) {
                txtOneMonthCurrency.setText(PRICE_CURRENCY);
                txtOneMonthPrice.setText(ACTIVE_MONTHLY_PURCHASE_AMOUNT);
                txtMonthlyPrice.setText(String.format(app_subs_description_monthly_price, ACTIVE_MONTHLY_PURCHASE_AMOUNT));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Clears the flag before anything else, so a second success callback for the same launch shows
     * no second dialog. The dialog's fields are set directly before it is shown full screen
     * through the activity's fragment manager.
     */
    public final void showCelebrationDialog() {
        isCelebrationDialogShow = false;
        if (AppUtils.isActivityAlive(baseActivity) && isAdded()) {
            FragmentManager fragmentManager = baseActivity.getSupportFragmentManager();
            if (fragmentManager != null) {
                BaseFragmentActivity activity = this.baseActivity;
                CelebrationDialog dialogFragment = new CelebrationDialog();
                dialogFragment.isDismissed = false;
                dialogFragment.isAnimationStarted = false;
                dialogFragment.items = new ArrayList<>();
                dialogFragment.activity = activity;
                dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog);
                dialogFragment.show(fragmentManager, CelebrationDialog.class.getName());
            }
        }
    }

    /**
     * Shows an indefinite snackbar anchored to btnClose whose Retry action is an ItemClickListener
     * with code 11, the failure type and the trigger. The new snackbar replaces the stored
     * reference that the success callbacks dismiss.
     */
    public final void showRetrySnackbar(String msg, final BillingFailure responseCode, final SyncTrigger appCallType) {
        try {
            if (btnClose != null && AppUtils.isActivityValid(baseActivity) && isAdded()) {
                snackbar = Snackbar.make(btnClose, msg, Snackbar.LENGTH_INDEFINITE);
                if (snackbar != null) {
                    snackbar.setAction("Retry", new ItemClickListener(this, 11, responseCode, appCallType));
                    snackbar.show();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /*--------------------------------------------------------------For Check billing Response---------------------------------------------------------------*/
    public final void handlePurchaseSuccess(Purchase purchase, boolean isInappPurchase, SyncTrigger appCallType) {
        // Log purchase success
        if (!COME_FROM.isEmpty()) {
            // Records a purchase that a billing query or flow returned. It logs the success event
            // when a click started it, saves the purchase as JSON, shows the celebration dialog
            // when a launch asked for it, and marks the user premium. The one-time path then hides
            // the selling controls and shows the success panel; the subscription path recomputes
            // the base price and redraws prices and buttons.
            if (isPurchaseButtonClick) { // Log it only if it is from purchase button
                isPurchaseButtonClick = false;
                Bundle bundle = new Bundle();
                bundle.putString("source", PurchaseFragment.class.getName());
                String eventType = "purchase_success_from_" + COME_FROM;
                analyticsManager.logCustomEvent(eventType, bundle);
            }
        }

        // The JSON saved here becomes the local record read by getActivePurchaseId,
        // needsPurchaseRefresh, openManageSubscription, getPurchaseDeveloperPayload and
        // updateSubscriptionButtons.
        String productDetails = getGson().toJson(purchase, Purchase.class);
        AppPreferences.getInstance().setPurchaseJson(productDetails);

        // The dialog shows only for a non-null purchase while the flag is set, and then for a
        // renewing subscription or a one-time purchase; a subscription that does not renew gets
        // none.
        if (isCelebrationDialogShow)
            if (purchase != null) {
                if (purchase.c.optBoolean("autoRenewing")) {
                    showCelebrationDialog();
                } else {
                    if (isInappPurchase) {
                        showCelebrationDialog();
                    }
                }
            }

        // A restore that reaches this method shows the restored message; other triggers show none.
        if (appCallType == SyncTrigger.RESTORE) {
            showConsumeMessage(purchase_text_restored_successfully);
        }

        // Both paths set the premium flag on the preferences instance and the static premium
        // status before any view is touched.
        if (isInappPurchase) {
            AppPreferences.getInstance().setPremium(true);
            AppPreferences.getInstance().getClass();
            AppPreferences.setPremiumStatus(true);
            hideInAppButtons();
            hideOneTimeContainers();
            View btnSubsPurchase = this.btnSubsPurchase;
            if (btnSubsPurchase != null) {
                btnSubsPurchase.setVisibility(View.GONE);
            }
            hideSubsContainers();
            View containerSubsDetails = this.containerSubsDetails;
            if (containerSubsDetails != null) {
                containerSubsDetails.setVisibility(View.GONE);
            }

            View viewAllPurchase = this.viewAllPurchase;
            if (viewAllPurchase != null) {
                viewAllPurchase.setVisibility(View.GONE);
            }
            View relativeWhiteSimmerBg = this.relativeWhiteSimmerBg;
            if (relativeWhiteSimmerBg != null) {
                relativeWhiteSimmerBg.setVisibility(View.GONE);
            }

            showSuccessOneTimePurchased();

            String current_session = ApiEndpoints.BASE_HOST;
            View btnConsume = this.btnConsume;
            if (btnConsume != null) {
                btnConsume.setVisibility(View.GONE);
            }
        } else {
            // The base price is recomputed before updateSubsPrices because the discount labels
            // read smallest_plan_price_amount_in_micros and current_available_smallest_plan_id,
            // and updateSubscriptionButtons runs last so it reads the JSON saved above to choose
            // between the manage and resubscribe texts.
            AppPreferences.getInstance().setPremium(true);
            AppPreferences.getInstance().getClass();
            AppPreferences.setPremiumStatus(true);
            updateSmallestPlanPrice("userHasPurchasedPremiumSubs() \n");
            View containerSubsDetails = this.containerSubsDetails;
            if (containerSubsDetails != null) {
                containerSubsDetails.setVisibility(View.VISIBLE);
            }
            View containerSubsDetails1 = this.containerSubsDetails;
            if (containerSubsDetails1 != null) {
                containerSubsDetails1.setVisibility(View.VISIBLE);
            }
            View containerSubPurchase = this.containerSubPurchase;
            if (containerSubPurchase != null) {
                containerSubPurchase.setVisibility(View.VISIBLE);
            }

            updateSubsPrices("userHasPurchasedPremiumSubs() \n> ");
            updateSubscriptionButtons();
        }
    }

    /**
     * Sets the one-time buy label. It looks up the one-time product in BillingManager's
     * productDetailsMap and takes its one-time offer details; a missing entry is reported when
     * logging is enabled, and an entry without offer details, or a lookup that throws, is reported
     * with the trace text. With details, the label shows btn_buy filled through getPriceOrDefault
     * with the configured amount and the offer's formatted price; without them, the configured
     * amount alone.
     */
    public final void updateInAppPrice(String fromText) {
        TextView btnInAppPurchase = this.btnInAppPurchase;
        if (btnInAppPurchase != null) {
            btnInAppPurchase.setText(btnContinue);
        }

        String oneTimeOfferPurchaseId = this.ACTIVE_PURCHASE_ID_AD_FREE;
        String traceText = fromText + "> updateInAppPriceByCurrency() \n";
        BaseFragmentActivity activity = baseActivity;
        OfferPriceDetails oneTimeOfferDetails = null;
        // The map is raw, so the value is cast to ProductDetailsWrapper; a value of another type
        // lands in the catch and is reported.
        HashMap inAppDetailsHash = BillingManager.getInstance().productDetailsMap;
        if (inAppDetailsHash != null && !BillingManager.getInstance().productDetailsMap.isEmpty()
                && BillingManager.getInstance().productDetailsMap.get(oneTimeOfferPurchaseId) != null) {
            ProductDetailsWrapper oneTimeOfferDetails2 = null;
            try {
                oneTimeOfferDetails2 = (ProductDetailsWrapper) BillingManager.getInstance().productDetailsMap.get(oneTimeOfferPurchaseId);

                if (oneTimeOfferDetails2 != null && oneTimeOfferDetails2.getOneTimeOfferDetails() != null) {
                    oneTimeOfferDetails = oneTimeOfferDetails2.getOneTimeOfferDetails();
                } else {
                    AppUtils.reportInvalidProductDetails(activity, traceText +
                            "> getOneTimeOfferProductDetails() \n > Product Id:" + oneTimeOfferPurchaseId +
                            "\n > Product Details:" + (oneTimeOfferDetails2 != null ? oneTimeOfferDetails2.toString() : "") +
                            "\n ");
                }
            } catch (Throwable t) {
                t.printStackTrace();
                AppUtils.reportException(activity, traceText +
                        "> getOneTimeOfferProductDetails() \n > Product Id:" + oneTimeOfferPurchaseId +
                        "\n > Product Details:" + (oneTimeOfferDetails2 != null ? oneTimeOfferDetails2.toString() : "") +
                        "\n > Exception: " + t.getMessage());
            }

        } else {
            if (BillingManager.getInstance().isLoggingEnabled() && AppUtils.isContextValid(activity)) {
                AppUtils.reportMissingProductDetails(activity, traceText
                        + " getOneTimeOfferProductDetails()\n Product ID:"
                        + oneTimeOfferPurchaseId + "\n");
            }
        }
        if (oneTimeOfferDetails != null) {
            // Discount of the one-time offer against the smallest plan over a longer period
            long oy = oneTimeOfferDetails.priceAmountMicros;
            if (current_available_smallest_plan_id.equals(getLivePurchaseId(PURCHASE_TYPE_WEEKLY))) {
                FileUtils2.getDiscountPercentage((long) (smallest_plan_price_amount_in_micros * 104.28576000000001), oy);
            } else if (current_available_smallest_plan_id.equals(getLivePurchaseId(PURCHASE_TYPE_MONTHLY))) {
                FileUtils2.getDiscountPercentage((long) (smallest_plan_price_amount_in_micros * 24.0), oy);
            } else if (current_available_smallest_plan_id.equals(getLivePurchaseId(PURCHASE_TYPE_SIX_MONTHLY))) {
                FileUtils2.getDiscountPercentage((long) (smallest_plan_price_amount_in_micros * 4.0), oy);
            } else if (current_available_smallest_plan_id.equals(getLivePurchaseId(PURCHASE_TYPE_TWELVE_MONTHLY))) {
                FileUtils2.getDiscountPercentage((long) (smallest_plan_price_amount_in_micros * 2.0), oy);
            }

            // btnPurchaseText is the visible buy label that receives the price, while
            // btnInAppPurchase above keeps the continue text.
            TextView btnPurchaseText = this.btnPurchaseText;
            if (btnPurchaseText != null) {
                String price = FileUtils2.getPriceOrDefault(LIFE_TIME_PURCHASE_ORIGINAL_AMOUNT_WITH_CURRENCY, oneTimeOfferDetails.formattedPrice);
                btnPurchaseText.setText(String.format(btn_buy, price));
            }
        } else {
            TextView btnInAppPurchase2 = this.btnInAppPurchase;
            if (btnInAppPurchase2 != null) {
                btnInAppPurchase2.setText(btnContinue);
            }
            TextView btnPurchaseText = this.btnPurchaseText;
            if (btnPurchaseText != null) {
                btnPurchaseText.setText(String.format(btn_buy, LIFE_TIME_PURCHASE_ORIGINAL_AMOUNT_WITH_CURRENCY));
            }
        }
    }

    /*-----------------------------  Check for subs button selections and highlight seleted plans  ----------------------------- */
    public final void updateSubsPrices(String fromText) {
        // Redraws the four plan cards from billing prices. Each period runs only when its LIVE id
        // is non-empty, looks up its PriceDetails, writes the full price into the card and its
        // description line, and, when a shorter plan exists, adds a rounded per-period tag and a
        // discount label. Missing details fall back to the configured texts. The trace text is
        // rebuilt for each period so each lookup reports only its own path.
        String traceText = fromText;
        traceText += "> updateSubsPriceByCurrency() \n";

        // 1. get weekly price and show in ui
        if (getLivePurchaseId(PURCHASE_TYPE_WEEKLY) != null && !getLivePurchaseId(PURCHASE_TYPE_WEEKLY).isEmpty()) {
            String weeklyId = getLivePurchaseId(PURCHASE_TYPE_WEEKLY);
            traceText += " setWeeklyPriceDetails() ";
            // Weekly is the shortest period, so its card gets the price and description only, with
            // no per-period tag or discount.
            PriceDetails priceDetails = FileUtils2.getPriceAmountInMicros(baseActivity, weeklyId, traceText);
            if (priceDetails != null) {
                if (txtOneWeekPrice != null && txtWeeklyPrice != null) {
                    String formattedPrice = priceDetails.formattedPrice;
                    txtOneWeekPrice.setText(FileUtils2.getPriceOrDefault(ACTIVE_WEEKLY_PURCHASE_AMOUNT, formattedPrice));
                    txtWeeklyPrice.setText(String.format(app_subs_description_weekly_price, FileUtils2.getPriceOrDefault(ACTIVE_WEEKLY_PURCHASE_AMOUNT, formattedPrice)));
                }
            } else {
                try {
                    if (txtOneWeekPrice != null && txtWeeklyPrice != null) {
                        txtOneWeekPrice.setText(ACTIVE_WEEKLY_PURCHASE_AMOUNT);
                        txtWeeklyPrice.setText(String.format(app_subs_description_weekly_price, ACTIVE_WEEKLY_PURCHASE_AMOUNT));
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }

        // 2. get monthly price and show in ui
        traceText = fromText;
        traceText += "> updateSubsPriceByCurrency() \n";
        if (getLivePurchaseId(PURCHASE_TYPE_MONTHLY) != null && !getLivePurchaseId(PURCHASE_TYPE_MONTHLY).isEmpty()) {
            String monthlyId = getLivePurchaseId(PURCHASE_TYPE_MONTHLY);
            traceText += " setMonthlyPriceDetails()";
            PriceDetails priceDetails = FileUtils2.getPriceAmountInMicros(baseActivity, monthlyId, traceText);
            if (priceDetails != null) {
                long monthlyRawAmountPrice = priceDetails.priceAmountMicros;
                // Converts micros to units; for example 9,990,000 micros gives 9.99.
                float math_monthlyPrice = monthlyRawAmountPrice / 1000000.0f;
                if (txtOneMonthPrice != null && txtMonthlyPrice != null) {
                    String formattedPrice = priceDetails.formattedPrice;
                    if (formattedPrice != null && !formattedPrice.isEmpty()) {
                        String currancySymbol = FileUtils2.getCurrencySymbol(priceDetails, this.PRICE_CURRENCY);
                        txtOneMonthPrice.setText(FileUtils2.getPriceOrDefault(ACTIVE_MONTHLY_PURCHASE_AMOUNT, formattedPrice));
                        txtMonthlyPrice.setText(String.format(app_subs_description_monthly_price, FileUtils2.getPriceOrDefault(ACTIVE_MONTHLY_PURCHASE_AMOUNT, formattedPrice)));

                        // The monthly card shows a per-week tag only when weekly is the shortest
                        // plan. Example: 9.99 divided by 4.34524 is about 2.30, Math.ceil makes 3,
                        // giving the currency symbol, "3" and the per-week suffix; the label is
                        // ACTIVE_MONTH_OFFER_LABEL filled with getPlanDiscount's result and "%".
                        // Otherwise the tag and label are hidden.
                        if (txtOneMonthPrice != null && layOneMonthOfferLabel != null && keywordOneMonth != null) {
                            if (current_available_smallest_plan_id.equals(getLivePurchaseId(PURCHASE_TYPE_WEEKLY))) {
                                layOneMonthOfferLabel.setVisibility(View.VISIBLE);
                                txtOneMonthPrice.setVisibility(View.VISIBLE);
                                float weekly = (float) (math_monthlyPrice / 4.34524);
                                String monthlyPriceTag = currancySymbol + (int) Math.ceil(weekly) + (price_tag_per_week);
                                txtOneMonthPrice.setText(monthlyPriceTag);
                                int discount = FileUtils2.getPlanDiscount(PURCHASE_TYPE_WEEKLY, PURCHASE_TYPE_MONTHLY, smallest_plan_price_amount_in_micros, monthlyRawAmountPrice);
                                String monthlyOfferPriceTag = String.format(ACTIVE_MONTH_OFFER_LABEL, (int) Math.ceil(discount) + "%");
                                keywordOneMonth.setText(monthlyOfferPriceTag);
                            } else {
                                txtOneMonthPrice.setVisibility(View.GONE);
                                layOneMonthOfferLabel.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        updateMonthlyPriceText();
                    }
                } else {
                    updateMonthlyPriceText();
                }
            } else {
                // No price details for the monthly id: the configured monthly fallback is shown,
                // as it also is when the card views or the formatted price are missing.
                updateMonthlyPriceText();
            }
        }

        // 3. get six month price and show in ui
        traceText = fromText;
        traceText += "> updateSubsPriceByCurrency() \n";
        if (getLivePurchaseId(PURCHASE_TYPE_SIX_MONTHLY) != null && !getLivePurchaseId(PURCHASE_TYPE_SIX_MONTHLY).isEmpty()) {
            String sixMonthlyId = getLivePurchaseId(PURCHASE_TYPE_SIX_MONTHLY);
            traceText += " setSixMonthPriceByCurrency() ";
            PriceDetails priceDetails = FileUtils2.getPriceAmountInMicros(baseActivity, sixMonthlyId, traceText);
            if (priceDetails != null) {
                long rawAmountPrice = priceDetails.priceAmountMicros;
                // monthlyPrice holds the full six-month price in units and twoMonthPrice that
                // price divided by 6. Example: 29.99 gives 4.998, rounded up to 5 for the
                // per-month tag; with weekly as the shortest plan, 29.99 divided by 26.0715 is
                // about 1.15, rounded up to 2 for the per-week tag.
                float monthlyPrice = rawAmountPrice / 1000000.0f;
                float twoMonthPrice = monthlyPrice / 6.0f;

                if (txtSixMonthPrice != null && txtSixMonthFullPrice != null
                        && txtSixMonthlyPrice != null && keywordSixMonths != null && laySixMonthOfferLabel != null) {

                    String currancySymbol = FileUtils2.getCurrencySymbol(priceDetails, this.PRICE_CURRENCY);

                    // show full price 6 month and 6 month price per month
                    String formattedPrice = priceDetails.formattedPrice;
                    txtSixMonthFullPrice.setText(FileUtils2.getPriceOrDefault(ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT, formattedPrice));
                    txtSixMonthlyPrice.setText(String.format(app_subs_description_six_monthly_price, FileUtils2.getPriceOrDefault(ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT, formattedPrice)));

                    // The tag and discount follow the shortest plan: per week when weekly, per
                    // month when monthly, and hidden when the six-month or yearly plan is itself
                    // the shortest.
                    if (current_available_smallest_plan_id.equals(getLivePurchaseId(PURCHASE_TYPE_WEEKLY))) {
                        txtSixMonthPrice.setVisibility(View.VISIBLE);
                        laySixMonthOfferLabel.setVisibility(View.VISIBLE);
                        String monthlyPriceTag = currancySymbol + (int) Math.ceil(monthlyPrice / 26.0715f) + (price_tag_per_week);
                        txtSixMonthPrice.setText(monthlyPriceTag);

                        int discount = FileUtils2.getPlanDiscount(PURCHASE_TYPE_WEEKLY, PURCHASE_TYPE_SIX_MONTHLY, smallest_plan_price_amount_in_micros, rawAmountPrice);
                        String monthlyOfferPriceTag = String.format(ACTIVE_SIX_MONTH_OFFER_LABEL, (int) Math.ceil(discount) + "%");
                        keywordSixMonths.setText(monthlyOfferPriceTag);
                    } else if (current_available_smallest_plan_id.equals(getLivePurchaseId(PURCHASE_TYPE_MONTHLY))) {
                        txtSixMonthPrice.setVisibility(View.VISIBLE);
                        laySixMonthOfferLabel.setVisibility(View.VISIBLE);
                        String monthlyPriceTag = currancySymbol + (int) Math.ceil(twoMonthPrice) + (price_tag_per_month);
                        txtSixMonthPrice.setText(monthlyPriceTag);

                        int discount = FileUtils2.getPlanDiscount(PURCHASE_TYPE_MONTHLY, PURCHASE_TYPE_SIX_MONTHLY, smallest_plan_price_amount_in_micros, rawAmountPrice);
                        String monthlyOfferPriceTag = String.format(ACTIVE_SIX_MONTH_OFFER_LABEL, (int) Math.ceil(discount) + "%");
                        keywordSixMonths.setText(monthlyOfferPriceTag);
                    } else {
                        txtSixMonthPrice.setVisibility(View.GONE);
                        laySixMonthOfferLabel.setVisibility(View.GONE);
                    }
                }
            } else {
                // No price details: the configured texts are shown only when the per-month suffix
                // is non-empty, and the default per-month text and offer label appear when some
                // monthly id exists, current or older, and are hidden otherwise.
                try {
                    if (txtSixMonthCurrency != null && txtSixMonthPrice != null && txtSixMonthFullPrice != null) {
                        if (price_tag_per_month != null && !price_tag_per_month.isEmpty()) {
                            txtSixMonthCurrency.setText(this.PRICE_CURRENCY);
                            txtSixMonthFullPrice.setText(ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
                            txtSixMonthlyPrice.setText(String.format(app_subs_description_six_monthly_price, ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT));
                            if ((ACTIVE_MONTHLY_PURCHASE_ID == null || ACTIVE_MONTHLY_PURCHASE_ID.isEmpty())
                                    && (SUBS_INACTIVE_MONTHLY_IDS_LIST == null || SUBS_INACTIVE_MONTHLY_IDS_LIST.size() <= 0)) {
                                txtSixMonthPrice.setVisibility(View.GONE);
                                laySixMonthOfferLabel.setVisibility(View.GONE);
                            } else {
                                txtSixMonthPrice.setVisibility(View.VISIBLE);
                                laySixMonthOfferLabel.setVisibility(View.VISIBLE);
                                txtSixMonthPrice.setText(ACTIVE_PER_MONTH_OF_SIX_MONTHLY);
                                keywordSixMonths.setText(String.format(ACTIVE_SIX_MONTH_OFFER_LABEL, ACTIVE_DEFAULT_SIX_MONTH_OFFER));
                            }
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }

            }
        }

        // 4. get yearly price and show in ui
        traceText = fromText;
        traceText += "> updateSubsPriceByCurrency() \n";
        if (getLivePurchaseId(PURCHASE_TYPE_TWELVE_MONTHLY) != null && !getLivePurchaseId(PURCHASE_TYPE_TWELVE_MONTHLY).isEmpty()) {
            String yearlyId = getLivePurchaseId(PURCHASE_TYPE_TWELVE_MONTHLY);
            traceText += " setTwelveMonthPriceByCurrency() ";
            PriceDetails priceDetails = FileUtils2.getPriceAmountInMicros(baseActivity, yearlyId, traceText);
            if (priceDetails != null) {
                // monthlyPrice holds the full yearly price in units; twoMonthPrice is that divided
                // by 12 and oneMonthPrice that divided by 2. Example for 59.99: per week 59.99
                // divided by 52.1429 is about 1.15, rounded up to 2; per month 4.999 rounds up to
                // 5; per six months 29.995 rounds up to 30.
                long rawAmountPrice = priceDetails.priceAmountMicros;
                float monthlyPrice = rawAmountPrice / 1000000.0f;
                float twoMonthPrice = monthlyPrice / 12.0f;
                float oneMonthPrice = monthlyPrice / 2.0f;

                if (txtTwelvePerMonthPrice != null && txtTwelveMonthFullPrice != null
                        && txtYearlyPrice != null && keywordTwelveMonths != null && layTwelveMonthOfferLabel != null) {

                    String currancySymbol = FileUtils2.getCurrencySymbol(priceDetails, this.PRICE_CURRENCY);
                    String formattedPrice = priceDetails.formattedPrice;
                    txtTwelveMonthFullPrice.setText(FileUtils2.getPriceOrDefault(ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT, formattedPrice));
                    txtYearlyPrice.setText(String.format(app_subs_description_yearly_price, FileUtils2.getPriceOrDefault(ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT, formattedPrice)));

                    // The yearly tag uses the per-week, per-month or per-six-month suffix
                    // according to the shortest plan, and getPlanDiscount compares the yearly
                    // micros with the shortest plan's micros; when the yearly plan is the
                    // shortest, both are hidden.
                    if (current_available_smallest_plan_id.equals(getLivePurchaseId(PURCHASE_TYPE_WEEKLY))) {
                        txtTwelvePerMonthPrice.setVisibility(View.VISIBLE);
                        layTwelveMonthOfferLabel.setVisibility(View.VISIBLE);
                        keywordTwelveMonths.setVisibility(View.VISIBLE);
                        String monthlyPriceTag = currancySymbol + (int) Math.ceil(monthlyPrice / 52.1429f) + (price_tag_per_week);
                        txtTwelvePerMonthPrice.setText(monthlyPriceTag);

                        int discount = FileUtils2.getPlanDiscount(PURCHASE_TYPE_WEEKLY, PURCHASE_TYPE_TWELVE_MONTHLY, smallest_plan_price_amount_in_micros, rawAmountPrice);
                        String monthlyOfferPriceTag = String.format(ACTIVE_TWELVE_MONTH_OFFER_LABEL, (int) Math.ceil(discount) + "%");
                        keywordTwelveMonths.setText(monthlyOfferPriceTag);
                    } else if (current_available_smallest_plan_id.equals(getLivePurchaseId(PURCHASE_TYPE_MONTHLY))) {
                        txtTwelvePerMonthPrice.setVisibility(View.VISIBLE);
                        layTwelveMonthOfferLabel.setVisibility(View.VISIBLE);
                        keywordTwelveMonths.setVisibility(View.VISIBLE);
                        String monthlyPriceTag = currancySymbol + (int) Math.ceil(twoMonthPrice) + (price_tag_per_month);
                        txtTwelvePerMonthPrice.setText(monthlyPriceTag);

                        int discount = FileUtils2.getPlanDiscount(PURCHASE_TYPE_MONTHLY, PURCHASE_TYPE_TWELVE_MONTHLY, smallest_plan_price_amount_in_micros, rawAmountPrice);
                        String monthlyOfferPriceTag = String.format(ACTIVE_TWELVE_MONTH_OFFER_LABEL, (int) Math.ceil(discount) + "%");
                        keywordTwelveMonths.setText(monthlyOfferPriceTag);
                    } else if (current_available_smallest_plan_id.equals(getLivePurchaseId(PURCHASE_TYPE_SIX_MONTHLY))) {
                        txtTwelvePerMonthPrice.setVisibility(View.VISIBLE);
                        layTwelveMonthOfferLabel.setVisibility(View.VISIBLE);
                        keywordTwelveMonths.setVisibility(View.VISIBLE);
                        String monthlyPriceTag = currancySymbol + (int) Math.ceil(oneMonthPrice) + (price_tag_per_six_month);
                        txtTwelvePerMonthPrice.setText(monthlyPriceTag);

                        int discount = FileUtils2.getPlanDiscount(PURCHASE_TYPE_SIX_MONTHLY, PURCHASE_TYPE_TWELVE_MONTHLY, smallest_plan_price_amount_in_micros, rawAmountPrice);
                        String monthlyOfferPriceTag = String.format(ACTIVE_TWELVE_MONTH_OFFER_LABEL, (int) Math.ceil(discount) + "%");
                        keywordTwelveMonths.setText(monthlyOfferPriceTag);
                    } else {
                        txtTwelvePerMonthPrice.setVisibility(View.GONE);
                        layTwelveMonthOfferLabel.setVisibility(View.GONE);
                    }
                }
            } else {
                // No price details: the configured yearly texts are shown. With no monthly id,
                // current or older, the default per-six-month text appears only if a six-month id
                // exists; with a monthly id the default per-month text is used; both carry the
                // default offer label.
                try {
                    if (txtTwelveMonthCurrency != null && txtYearlyPrice != null && txtTwelveMonthFullPrice != null
                            && txtTwelvePerMonthPrice != null && keywordTwelveMonths != null && layTwelveMonthOfferLabel != null) {
                        txtTwelveMonthCurrency.setText(this.PRICE_CURRENCY);
                        txtTwelveMonthFullPrice.setText(ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
                        txtYearlyPrice.setText(String.format(app_subs_description_yearly_price, ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT));
                        if ((ACTIVE_MONTHLY_PURCHASE_ID == null || ACTIVE_MONTHLY_PURCHASE_ID.isEmpty())
                                && (SUBS_INACTIVE_MONTHLY_IDS_LIST == null || SUBS_INACTIVE_MONTHLY_IDS_LIST.size() <= 0)) {
                            if ((ACTIVE_SIX_MONTHLY_PURCHASE_ID == null || ACTIVE_SIX_MONTHLY_PURCHASE_ID.isEmpty())
                                    && (SUBS_INACTIVE_SIX_MONTHS_IDS_LIST == null || SUBS_INACTIVE_SIX_MONTHS_IDS_LIST.size() <= 0)) {
                                txtTwelvePerMonthPrice.setVisibility(View.GONE);
                                layTwelveMonthOfferLabel.setVisibility(View.GONE);
                            } else {
                                txtTwelvePerMonthPrice.setVisibility(View.VISIBLE);
                                layTwelveMonthOfferLabel.setVisibility(View.VISIBLE);
                                txtTwelvePerMonthPrice.setText(ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY + price_tag_per_six_month);
                                keywordTwelveMonths.setText(String.format(ACTIVE_TWELVE_MONTH_OFFER_LABEL, ACTIVE_DEFAULT_TWELVE_MONTH_OFFER));
                            }
                        } else {
                            txtTwelvePerMonthPrice.setVisibility(View.VISIBLE);
                            layTwelveMonthOfferLabel.setVisibility(View.VISIBLE);
                            txtTwelvePerMonthPrice.setText(ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY + price_tag_per_month);
                            keywordTwelveMonths.setText(String.format(ACTIVE_TWELVE_MONTH_OFFER_LABEL, ACTIVE_DEFAULT_TWELVE_MONTH_OFFER));
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }

        // show text and description
        if (txtAppNamePro != null) {
            // Title and description are formatted with the app name whether or not any price was
            // found.
            txtAppNamePro.setText(String.format(app_name_pro, appNAME));
        }
        if (txtSubsDescription != null) {
            txtSubsDescription.setText(String.format(app_subs_description, appNAME));
        }
    }

    /**
     * Redraws the three longer plan cards and the subscribe button in three steps: return the
     * cards to their unselected style and hide the offer keywords, style the selected card, then
     * set the button text and shimmer from the stored purchase. Only the six-month and yearly
     * selections reveal their keyword; a monthly selection keeps all three hidden, and code 5
     * styles no card.
     */
    public final void updateSubscriptionButtons() {
        View btnSubsPurchase = this.btnSubsPurchase;
        if (btnSubsPurchase != null) {
            btnSubsPurchase.setVisibility(View.GONE);
        }

        // hide all 12,6 &1 keywords
        if (this.keywordTwelveMonths != null && this.keywordSixMonths != null) {
            // The keywords are hidden only when all three keyword views exist.
            if (this.keywordOneMonth != null) {
                this.keywordOneMonth.setVisibility(View.GONE);
                this.keywordSixMonths.setVisibility(View.GONE);
                this.keywordTwelveMonths.setVisibility(View.GONE);
            }
        }

        // By default update ui remove all selection
        {
            // Each card returns to gray only when its views exist and the fragment is alive and
            // added.
            if (AppUtils.isActivityAlive(baseActivity)) {
                if (isAdded()) {
                    if (txtOneMonthLabel != null && txtOneMonthPrice != null && txtPerMonthLabel != null
                            && txtOneMonthCurrency != null && layOneMonths != null) {
                        txtOneMonthLabel.setTextColor(DrawableLoader.getColor(baseActivity, R.color.black));
                        txtOneMonthPrice.setTextColor(DrawableLoader.getColor(baseActivity, R.color.black));
                        txtPerMonthLabel.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_price_gray));
                        txtOneMonthCurrency.setTextColor(DrawableLoader.getColor(baseActivity, R.color.black));
                        layOneMonths.setBackground(DrawableLoader.getDrawable(baseActivity, R.drawable.border_rect_gray));
                    }
                }
            }
            {
                if (AppUtils.isActivityAlive(baseActivity)) {
                    if (isAdded()) {
                        if (txtSixMonthLabel != null && txtPerSixMonthLabel != null && txtSixMonthPrice != null && txtSixMonthFullPrice != null && txtSixMonthCurrency != null && laySixMonths != null) {
                            txtSixMonthLabel.setTextColor(DrawableLoader.getColor(baseActivity, R.color.black));
                            txtPerSixMonthLabel.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_price_gray));
                            txtSixMonthPrice.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_price_gray));
                            txtSixMonthFullPrice.setTextColor(DrawableLoader.getColor(baseActivity, R.color.black));
                            txtSixMonthCurrency.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_price_gray));
                            laySixMonths.setBackground(DrawableLoader.getDrawable(baseActivity, R.drawable.border_rect_gray));
                        }
                    }
                }
            }
            {
                if (AppUtils.isActivityAlive(baseActivity)) {
                    if (isAdded()) {
                        if (txtTwelveMonthLabel != null && txtPerTwelveMonthLabel != null
                                && txtTwelvePerMonthPrice != null && txtTwelveMonthFullPrice != null
                                && txtTwelveMonthCurrency != null && layTwelveMonths != null) {
                            txtTwelveMonthLabel.setTextColor(DrawableLoader.getColor(baseActivity, R.color.black));
                            txtPerTwelveMonthLabel.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_price_gray));
                            txtTwelvePerMonthPrice.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_price_gray));
                            txtTwelveMonthFullPrice.setTextColor(DrawableLoader.getColor(baseActivity, R.color.black));
                            txtTwelveMonthCurrency.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_price_gray));
                            layTwelveMonths.setBackground(DrawableLoader.getDrawable(baseActivity, R.drawable.border_rect_gray));
                        }
                    }
                }
            }
        }

        // highlight selected
        View btnSubsPurchase2 = this.btnSubsPurchase;
        // The button hidden at the start is shown again after the reset, ready for the selected
        // state.
        if (btnSubsPurchase2 != null) {
            btnSubsPurchase2.setVisibility(View.VISIBLE);
        }
        // Selected-card styling mirrors highlightSelectedPlan but checks each view for null first.
        if (SUBSCRIPTION_TYPE == 1) {
            if (AppUtils.isActivityAlive(baseActivity)) {
                if (isAdded()) {
                    if (this.keywordSixMonths != null && this.keywordTwelveMonths != null && this.keywordOneMonth != null && this.txtOneMonthLabel != null && txtPerMonthLabel != null && txtOneMonthPrice != null && txtOneMonthCurrency != null && layOneMonths != null) {
                        this.keywordSixMonths.setVisibility(View.GONE);
                        this.keywordTwelveMonths.setVisibility(View.GONE);
                        this.keywordOneMonth.setVisibility(View.GONE);

                        this.txtOneMonthLabel.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_blue));
                        txtPerMonthLabel.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_price_gray));
                        txtOneMonthPrice.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_blue));
                        txtOneMonthCurrency.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_blue));
                        layOneMonths.setBackground(DrawableLoader.getDrawable(baseActivity, R.drawable.border_rect_blue));
                    }
                }
            }
        } else if (SUBSCRIPTION_TYPE == 2) {
            if (AppUtils.isActivityAlive(baseActivity)) {
                if (isAdded()) {
                    if (this.keywordSixMonths != null && this.keywordTwelveMonths != null && this.keywordOneMonth != null && this.txtSixMonthLabel != null && txtPerSixMonthLabel != null && txtSixMonthPrice != null && txtSixMonthCurrency != null && txtSixMonthFullPrice != null && laySixMonths != null) {
                        this.keywordSixMonths.setVisibility(View.VISIBLE);
                        this.keywordTwelveMonths.setVisibility(View.GONE);
                        this.keywordOneMonth.setVisibility(View.GONE);

                        this.txtSixMonthLabel.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_blue));
                        txtPerSixMonthLabel.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_price_gray));
                        txtSixMonthPrice.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_price_gray));
                        txtSixMonthFullPrice.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_blue));
                        txtSixMonthCurrency.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_price_gray));
                        laySixMonths.setBackground(DrawableLoader.getDrawable(baseActivity, R.drawable.border_rect_blue));
                    }
                }
            }
        } else if (SUBSCRIPTION_TYPE == 3) {
            if (AppUtils.isActivityAlive(baseActivity)) {
                if (isAdded()) {
                    if (this.keywordSixMonths != null && this.keywordTwelveMonths != null && this.keywordOneMonth != null && this.txtTwelveMonthLabel != null && txtPerTwelveMonthLabel != null && txtTwelvePerMonthPrice != null && txtTwelveMonthCurrency != null && txtTwelveMonthFullPrice != null && layTwelveMonths != null) {
                        this.keywordTwelveMonths.getVisibility();
                        this.keywordTwelveMonths.setVisibility(View.VISIBLE);
                        this.keywordSixMonths.setVisibility(View.GONE);
                        this.keywordOneMonth.setVisibility(View.GONE);
                        this.keywordTwelveMonths.getVisibility();

                        this.txtTwelveMonthLabel.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_blue));
                        txtPerTwelveMonthLabel.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_price_gray));
                        txtTwelvePerMonthPrice.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_price_gray));
                        txtTwelveMonthFullPrice.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_blue));
                        txtTwelveMonthCurrency.setTextColor(DrawableLoader.getColor(baseActivity, R.color.color_price_gray));
                        layTwelveMonths.setBackground(DrawableLoader.getDrawable(baseActivity, R.drawable.border_rect_blue));
                    }
                }
            }
        }

        // now check purchase page behaviour
        String subscriptionId = getSubscriptionId();
        // Button states: the selected plan being the owned, renewing one gives the manage text
        // without shimmer; owned but not renewing gives the resubscribe text with shimmer; another
        // plan gives the continue text with shimmer; no premium flag or no stored JSON also gives
        // continue with shimmer. Stored JSON that fails to parse leaves the text as it was. Both
        // owned cases also call highlightSelectedPlan.
        if (AppPreferences.getInstance().isPremium() && AppPreferences.getInstance().getPurchaseJson() != null && !AppPreferences.getInstance().getPurchaseJson().isEmpty()) {
            Purchase activePurchase = null;
            try {
                activePurchase = getGson().fromJson(AppPreferences.getInstance().getPurchaseJson(), Purchase.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            if (activePurchase != null) {
                activePurchase.a();
                String SubsID = "";
                if (activePurchase.a().size() > 0) {
                    for (String productId : activePurchase.a()) {
                        if (productId != null && productId.length() > 0) {
                            SubsID = productId;
                            break;
                        }
                    }
                }
                if (!SubsID.isEmpty() && subscriptionId.equals(SubsID)) {
                    if (activePurchase.c.optBoolean("autoRenewing")) {
                        // subscription plan user want to change plan
                        if (this.btnSubsPurchase != null) {
                            this.btnSubsPurchase.setText(btnManageSubscriptions);
                        }
                        if (shimmerEffect != null) {
                            shimmerEffect.hideShimmer();
                        }
                        highlightSelectedPlan();
                    } else {
                        // subscription complete but not autorenewing
                        if (this.btnSubsPurchase != null) {
                            this.btnSubsPurchase.setText(btnResubscribe);
                        }
                        if (shimmerEffect != null) {
                            shimmerEffect.showShimmer(true);
                        }
                        highlightSelectedPlan();
                    }
                } else {
                    // show shimmer effect to get users attention that user can upgrade or not
                    if (this.btnSubsPurchase != null) {
                        this.btnSubsPurchase.setText(btnContinue);
                        if (shimmerEffect != null) {
                            shimmerEffect.showShimmer(true);
                        }
                    }
                }
            }
        } else {
            // user want to subscribe first time through subscription
            if (this.btnSubsPurchase != null) {
                this.btnSubsPurchase.setText(btnContinue);
                if (shimmerEffect != null) {
                    shimmerEffect.showShimmer(true);
                }
            }
        }
    }

    /**
     * Puts the stored state and the screen into the not-purchased state: clears the stored JSON
     * and both premium flags, resets the selection to the default when the flag is true, shows the
     * nothing-to-restore message for a restore, then recomputes the base price, the plan
     * visibility and the whole layout.
     */
    public final void setPurchaseStateNotPurchased(boolean isInappPurchase, SyncTrigger appCallType, final String fromText) {
        {
            AppPreferences.getInstance().setPurchaseJson("");
            AppPreferences.getInstance().setPremium(false);
            AppPreferences.getInstance().getClass();
            AppPreferences.setPremiumStatus(false);
        }

        {
            // Set purchase types and purchase ids
            setPurchaseTypeFromConfig(isInappPurchase);
            // All four LIVE ids go back to the ACTIVE ids before updateSmallestPlanPrice runs, so
            // the base price comes from the current ids rather than from an older id the user used
            // to own.
            LIVE_WEEKLY_PURCHASE_ID = ACTIVE_WEEKLY_PURCHASE_ID;
            LIVE_MONTHLY_PURCHASE_ID = ACTIVE_MONTHLY_PURCHASE_ID;
            LIVE_SIX_MONTHLY_PURCHASE_ID = ACTIVE_SIX_MONTHLY_PURCHASE_ID;
            LIVE_TWELVE_MONTHLY_PURCHASE_ID = ACTIVE_TWELVE_MONTHLY_PURCHASE_ID;
        }

        if (appCallType == SyncTrigger.RESTORE) {
            showConsumeMessage(purchase_text_nothing_to_restore);
        }
        updateSmallestPlanPrice(fromText + "> userHasNotPurchase() \n");
        updateVisibilityOfPlans();
        displayPurchaseSelectionUI2(fromText + "> userHasNotPurchase() \n> ");
    }

    /**
     * Logs a close event named from COME_FROM; nothing is logged when COME_FROM is empty.
     */
    public void logScreenCloseEvent() {
        if (!COME_FROM.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("source", PurchaseFragment.class.getName());
            String eventType = "purchase_screen_close_from_" + COME_FROM;
            analyticsManager.logCustomEvent(eventType, bundle);
        }
    }

    /*---------------------------------------------------------------------------------- Add all overrides--------------------------------------------------------------------------------*/
    public final void releaseResources() {
        if (gson != null) {
            gson = null;
        }
        if (decimalFormat != null) {
            decimalFormat = null;
        }
        if (purchaseToConsume != null) {
            purchaseToConsume = null;
        }
        if (appNAME != null) {
            appNAME = null;
        }
        if (premiumCardList != null) {
            premiumCardList.clear();
            premiumCardList = null;
        }
        if (shimmerEffect != null) {
            shimmerEffect.onDetachedFromWindow();
            shimmerEffect = null;
        }
        // A pending runnable is removed only while both the handler and the runnable are still
        // set.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            handler = null;
            runnable = null;
        }
        if (handlerLaunchPurchaseFlow != null && runnableLaunchPurchaseFlow != null) {
            handlerLaunchPurchaseFlow.removeCallbacks(runnableLaunchPurchaseFlow);
            handlerLaunchPurchaseFlow = null;
            runnableLaunchPurchaseFlow = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate: after recreation it reads the saved flag, which
        // onSaveInstanceState writes as true, and when BillingManager holds no product details it
        // sets BillingManager's pendingFailure to QUERY_INVENTORY. On a first start
        // savedInstanceState is null and this is skipped.
        if (savedInstanceState != null) {
            isNeedToCallQueryInvatoryAgain = savedInstanceState.getBoolean("need_to_call_query_inventory");
            if (isNeedToCallQueryInvatoryAgain) {
                // If product details are empty or null then we need to retry fetching them from server
                HashMap skuhash = BillingManager.getInstance().productDetailsMap;
                if (skuhash == null || skuhash.size() == 0) {
                    BillingManager billingManager = BillingManager.getInstance();
                    BillingFailure failure = BillingFailure.QUERY_INVENTORY;
                    Objects.toString(failure);
                    billingManager.pendingFailure = failure;
                }
            }
            savedInstanceState.getBoolean("NEED_TO_CALL_QUERY_INVENTORY");
        }

        super.onCreate(savedInstanceState);

        // analyticsManager is built from baseActivity before the open event below uses it.
        analyticsManager = new AnalyticsLogger(baseActivity);
        {
            Bundle arguments = this.getArguments();
            if (arguments != null) {
                // When arguments exist, come_from replaces the empty default; it names the open,
                // close, click, success and failure events, and an empty value turns all of them
                // off.
                COME_FROM = arguments.getString("come_from");
            }
        }

        getGson();

        decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);

        setToolbarTitle(R.string.drawer_premium);
        // Current ids come from string resources; an empty resource makes updateVisibilityOfPlans
        // hide that period.
        ACTIVE_PURCHASE_ID_AD_FREE = getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
        ACTIVE_WEEKLY_PURCHASE_ID = getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
        ACTIVE_MONTHLY_PURCHASE_ID = getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        ACTIVE_SIX_MONTHLY_PURCHASE_ID = getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        ACTIVE_TWELVE_MONTHLY_PURCHASE_ID = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        // Each older-id list is cleared before loading so a repeated onCreate on this instance
        // does not duplicate entries; a load failure is printed and leaves that list empty.
        SUBS_INACTIVE_MONTHLY_IDS_LIST.clear();
        try {
            SUBS_INACTIVE_MONTHLY_IDS_LIST.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS)));
        } catch (Throwable t) {
            t.printStackTrace();
        }

        SUBS_INACTIVE_SIX_MONTHS_IDS_LIST.clear();
        try {
            SUBS_INACTIVE_SIX_MONTHS_IDS_LIST.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_SIX_PURCHASE_IDS)));
        } catch (Throwable t) {
            t.printStackTrace();
        }

        SUBS_INACTIVE_TWELVE_MONTHS_IDS_LIST.clear();
        try {
            SUBS_INACTIVE_TWELVE_MONTHS_IDS_LIST.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_TWELVE_PURCHASE_IDS)));
        } catch (Throwable t) {
            t.printStackTrace();
        }

        try {
            SUBS_INACTIVE_WEEKLY_IDS_LIST.clear();
            SUBS_INACTIVE_WEEKLY_IDS_LIST.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS)));
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // LIVE ids start as the ACTIVE ids; onViewCreated and the purchase callbacks may later
        // point one of them at an owned older id.
        LIVE_WEEKLY_PURCHASE_ID = ACTIVE_WEEKLY_PURCHASE_ID;
        LIVE_MONTHLY_PURCHASE_ID = ACTIVE_MONTHLY_PURCHASE_ID;
        LIVE_SIX_MONTHLY_PURCHASE_ID = ACTIVE_SIX_MONTHLY_PURCHASE_ID;
        LIVE_TWELVE_MONTHLY_PURCHASE_ID = ACTIVE_TWELVE_MONTHLY_PURCHASE_ID;

        PURCHASE_TYPE_INAPP = getString(R.string.INAPP);
        PURCHASE_TYPE_SUB = getString(R.string.SUBS);
        PURCHASE_TYPE_BOTH = getString(R.string.BOTH);
        APPLICATION_PURCHASE_TYPE = getString(R.string.APPLICATION_PURCHASE_TYPE);
        // DEFAULT_PURCHASE_SELECTION must hold an integer; otherwise Integer.parseInt throws
        // NumberFormatException, which nothing here catches.
        defaultPurchaseType = Integer.parseInt(getString(R.string.DEFAULT_PURCHASE_SELECTION));

        QUERY_INVENTORY_APPLICATION_PURCHASE_TYPE = getString(R.string.QUERY_INVENTORY_APPLICATION_PURCHASE_TYPE);

        btnConsume_ = getString(R.string.btnConsume);
        btnManageSubscriptions = getString(R.string.btnManageSubscriptions);
        btnResubscribe = getString(R.string.btnResubscribe);

        ACTIVE_WEEKLY_PURCHASE_AMOUNT = getString(R.string.ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        ACTIVE_MONTHLY_PURCHASE_AMOUNT = getString(R.string.ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT = getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
        LIFE_TIME_PURCHASE_ORIGINAL_AMOUNT_WITH_CURRENCY = getString(R.string.LIFE_TIME_PURCHASE_AMOUNT_WITH_CURRENCY);
        ACTIVE_PER_MONTH_OF_SIX_MONTHLY = getString(R.string.ACTIVE_PER_MONTH_OF_SIX_MONTHLY);
        ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY = getString(R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY = getString(R.string.ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);

        PRICE_CURRENCY = getString(R.string.PRICE_CURRENCY);
        ACTIVE_MONTH_OFFER_LABEL = getString(R.string.ACTIVE_MONTH_OFFER_LABEL);
        ACTIVE_SIX_MONTH_OFFER_LABEL = getString(R.string.ACTIVE_SIX_MONTH_OFFER_LABEL);
        ACTIVE_TWELVE_MONTH_OFFER_LABEL = getString(R.string.ACTIVE_TWELVE_MONTH_OFFER_LABEL);
        ACTIVE_DEFAULT_SIX_MONTH_OFFER = getString(R.string.ACTIVE_DEFAULT_SIX_MONTH_OFFER);
        ACTIVE_DEFAULT_TWELVE_MONTH_OFFER = getString(R.string.ACTIVE_DEFAULT_TWELVE_MONTH_OFFER);

        price_tag_per_six_month = getString(R.string.price_tag_per_six_month);
        price_tag_per_month = getString(R.string.price_tag_per_month);
        price_tag_per_week = getString(R.string.price_tag_per_week);
        appNAME = getString(com.karumi.dexter.R.string.app_name);
        {
            // Reloads the mode strings and the default plan, sets the selection to it and loads
            // the remaining display texts, then applies the configured mode and makes a first
            // base-price lookup. Views are not bound yet at this point, so these steps only set
            // fields.
            PURCHASE_TYPE_INAPP = getString(R.string.INAPP);
            PURCHASE_TYPE_SUB = getString(R.string.SUBS);
            PURCHASE_TYPE_BOTH = getString(R.string.BOTH);
            APPLICATION_PURCHASE_TYPE = getString(R.string.APPLICATION_PURCHASE_TYPE);
            defaultPurchaseType = Integer.parseInt(getString(R.string.DEFAULT_PURCHASE_SELECTION));
            SUBSCRIPTION_TYPE = defaultPurchaseType;


            btnContinue = getString(R.string.btnContinue);
            btnManageSubscriptions = getString(R.string.btnManageSubscriptions);
            btnResubscribe = getString(R.string.btnResubscribe);
            btnConsume_ = getString(R.string.btnConsume);
            PRICE_CURRENCY = getString(R.string.PRICE_CURRENCY);
            app_subs_description = getString(R.string.app_subs_description);
            app_name_pro = getString(R.string.app_name_pro);
            app_subs_description_weekly_price = getString(R.string.app_subs_description_weekly_price);
            app_subs_description_monthly_price = getString(R.string.app_subs_description_monthly_price);
            app_subs_description_six_monthly_price = getString(R.string.app_subs_description_six_monthly_price);
            app_subs_description_yearly_price = getString(R.string.app_subs_description_yearly_price);
            btn_buy = getString(R.string.btn_buy);
            terms_of_use_link = getString(R.string.terms_of_use_link);
            privacy_policy_link = getString(R.string.privacy_policy_link);
            purchase_text_restored_successfully = getString(R.string.purchase_text_restored_successfully);
            msgQueryInventoryFailed = getString(R.string.msg_query_inventory_failed);
            purchase_text_nothing_to_restore = getString(R.string.purchase_text_nothing_to_restore);
            purchase_restore_try_again = getString(R.string.purchase_restore_try_again);

            setPurchaseTypeFromConfig(true);
            // Product details may not be loaded yet; a null lookup leaves the base price at 0
            // until onProductDetailsResponse recomputes it.
            updateSmallestPlanPrice("onCreate() \n");
        }

        // Logs the screen-open event when COME_FROM is set.
        if (!COME_FROM.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("source", PurchaseFragment.class.getName());
            String eventType = "purchase_screen_open_from_" + COME_FROM;
            analyticsManager.logCustomEvent(eventType, bundle);
        }
    }

    /**
     * Inflates the redesigned layout, binds the view fields and creates the two handlers; the
     * first runnable is posted after one second, while the second is only prepared for onClick to
     * post.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_premium_redesign_v2, container, false);

        keywordSixMonths = view.findViewById(R.id.keywordSixMonths);
        keywordOneMonth = view.findViewById(R.id.keywordOneMonth);
        keywordTwelveMonths = view.findViewById(R.id.keywordTwelveMonths);
        layOneMonths = view.findViewById(R.id.layOneMonths);
        layOneWeeks = view.findViewById(R.id.layOneWeeks);
        txtOneMonthPrice = view.findViewById(R.id.txtOneMonthPrice);
        txtOneWeekPrice = view.findViewById(R.id.txtOneWeekPrice);
        txtPerMonthLabel = view.findViewById(R.id.txtPerMonthLabel);
        txtOneMonthLabel = view.findViewById(R.id.txtOneMonthLabel);
        txtOneMonthLabel = view.findViewById(R.id.txtOneMonthLabel);
        txtOneMonthCurrency = view.findViewById(R.id.txtOneMonthCurrency);
        laySixMonths = view.findViewById(R.id.laySixMonths);
        txtSixMonthFullPrice = view.findViewById(R.id.txtSixMonthFullPrice);
        txtSixMonthPrice = view.findViewById(R.id.txtSixMonthPrice);
        txtPerSixMonthLabel = view.findViewById(R.id.txtPerSixMonthLabel);
        txtSixMonthLabel = view.findViewById(R.id.txtSixMonthLabel);
        txtSixMonthCurrency = view.findViewById(R.id.txtSixMonthCurrency);
        layTwelveMonths = view.findViewById(R.id.layTwelveMonths);
        txtTwelveMonthFullPrice = view.findViewById(R.id.txtTwelveMonthFullPrice);
        txtTwelvePerMonthPrice = view.findViewById(R.id.txtTwelveMonthPrice);
        txtPerTwelveMonthLabel = view.findViewById(R.id.txtPerTwelveMonthLabel);
        txtTwelveMonthLabel = view.findViewById(R.id.txtTwelveMonthLabel);
        txtTwelveMonthCurrency = view.findViewById(R.id.txtTwelveMonthCurrency);

        // initialize all views
        btnInAppPurchase = view.findViewById(R.id.btnInAppPurchase);
        btnConsume = view.findViewById(R.id.btnConsume);
        btnSubsPurchase = view.findViewById(R.id.btnSubsPurchase);
        containerSubPurchase = view.findViewById(R.id.containerSubPurchase);
        containerOneTimePurchase = view.findViewById(R.id.containerOneTimePurchase);
        btnPurchaseText = view.findViewById(R.id.btnPurchaseText);
        btnPurchaseText = view.findViewById(R.id.btnPurchaseText);
        layTwelveMonthOfferLabel = view.findViewById(R.id.layTwelveMonthOfferLabel);
        laySixMonthOfferLabel = view.findViewById(R.id.laySixMonthOfferLabel);
        layOneMonthOfferLabel = view.findViewById(R.id.layOneMonthOfferLabel);

        listAllPremium = view.findViewById(R.id.listAllPremium);
        btnClose = view.findViewById(R.id.btnClose);

        tempButton = view.findViewById(R.id.tempButton);

        shimmerEffect = view.findViewById(R.id.shimmer_view_container);
        txtYearlyPrice = view.findViewById(R.id.txtYearlyPrice);
        txtSixMonthlyPrice = view.findViewById(R.id.txtSixMonthlyPrice);
        txtMonthlyPrice = view.findViewById(R.id.txtMonthlyPrice);
        txtWeeklyPrice = view.findViewById(R.id.txtWeeklyPrice);
        txtAppNamePro = view.findViewById(R.id.txtAppNamePro);
        txtSubsDescription = view.findViewById(R.id.txtSubsDescription);
        containerSubsDetails = view.findViewById(R.id.containerSubsDetails);
        laySuccessOneTimePurchased = view.findViewById(R.id.laySuccessOneTimePurchased);
        relativeWhiteSimmerBg = view.findViewById(R.id.relativeWhiteSimmerBg);

        txtViewTermsOfUseLink = view.findViewById(R.id.txtViewTermsOfUseLink);
        txtViewPrivacyPolicyLink = view.findViewById(R.id.txtViewPrivacyPolicyLink);
        containerLinkClick = view.findViewById(R.id.containerLinkClick);
        viewAllPurchase = view.findViewById(R.id.viewAllPurchase);
        scrollView = view.findViewById(com.karumi.dexter.R.id.scrollView);
        txtViewRestorePurchase = view.findViewById(R.id.txtViewRestorePurchase);
        btnRestoreSubs = view.findViewById(R.id.btn_restore_subs);
        txtViewNoCommitTagLine = view.findViewById(R.id.txtViewNoCommitTagLine);
        btnPurchase = view.findViewById(R.id.btnPurchase);

        {
            // new Handler() binds to the calling thread's Looper, the main thread in this
            // lifecycle method, so both runnables run on the UI thread.
            handler = new Handler();
            runnable = new PurchaseCallback(this, 0);
            handler.postDelayed(runnable, 1000);
        }

        handlerLaunchPurchaseFlow = new Handler();
        runnableLaunchPurchaseFlow = new PurchaseCallback(this, 1);
        return view;
    }

    /**
     * Prepares the bound view: brings the tagline into view, fills the feature cards, wires click
     * listeners, renders for the configured mode, applies the stored purchase to the selection,
     * and finally registers the billing callbacks and asks for product details. Rendering comes
     * before the stored-purchase step so that the owned plan can override the default selection.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (scrollView != null && txtViewNoCommitTagLine != null) {
            // Requests child focus for the tagline, which makes the scroll view scroll to that
            // child.
            scrollView.requestChildFocus(txtViewNoCommitTagLine, txtViewNoCommitTagLine);
        }
        if (AppUtils.isActivityAlive(baseActivity) && isAdded()) {
            // browsing resource
            if (listAllPremium != null) {
                // Eight asset paths, shown in a grid of two rows that scrolls horizontally.
                premiumCardList.add("premium_card/img_remove_ads.png");
                premiumCardList.add("premium_card/img_premium_templates.png");
                premiumCardList.add("premium_card/img_unlimited_graphics.png");
                premiumCardList.add("premium_card/img_unlimited_fonts.png");
                premiumCardList.add("premium_card/img_shape_crop.png");
                premiumCardList.add("premium_card/img_remove_watermark.png");
                premiumCardList.add("premium_card/img_custom_size.png");
                premiumCardList.add("premium_card/img_priority_customer_support.png");

                Context mContext = baseActivity.getApplicationContext();
                ImageLoader mImageLoader = new ImageLoader(mContext);
                PremiumCardAdapter adapter = new PremiumCardAdapter();
                new ArrayList<>();
                adapter.imageLoader = mImageLoader;
                adapter.cardList = premiumCardList;
                premiumAdapter = adapter;
                listAllPremium.setLayoutManager(new GridLayoutManager(baseActivity, 2, RecyclerView.HORIZONTAL, false));
                listAllPremium.setAdapter(premiumAdapter);
                listAllPremium.addOnItemTouchListener(new ListTouchListener(this, 1));
                listAllPremium.addOnScrollListener(new ScrollListener(this, 1));
            }
        }
        if (btnClose != null) {
            btnClose.setOnClickListener(this);
        }
        if (layOneTime != null) {
            layOneTime.setOnClickListener(this);
        }
        if (layOneMonths != null) {
            layOneMonths.setOnClickListener(this);
        }
        if (laySixMonths != null) {
            laySixMonths.setOnClickListener(this);
        }
        if (layTwelveMonths != null) {
            layTwelveMonths.setOnClickListener(this);
        }
        if (btnInAppPurchase != null) {
            btnInAppPurchase.setOnClickListener(this);
        }
        if (btnConsume != null) {
            btnConsume.setOnClickListener(this);
        }
        if (btnSubsPurchase != null) {
            btnSubsPurchase.setOnClickListener(this);
        }
        if (tempButton != null) {
            tempButton.setOnClickListener(this);
        }
        if (txtViewTermsOfUseLink != null) {
            txtViewTermsOfUseLink.setOnClickListener(this);
        }
        if (txtViewPrivacyPolicyLink != null) {
            txtViewPrivacyPolicyLink.setOnClickListener(this);
        }
        if (txtViewRestorePurchase != null) {
            txtViewRestorePurchase.setOnClickListener(this);
        }
        if (btnRestoreSubs != null) {
            btnRestoreSubs.setOnClickListener(this);
        }
        if (btnPurchase != null) {
            btnPurchase.setOnClickListener(this);
        }

        // Draws the default state first; the branches below then override the selection for a
        // stored purchase.
        displayPurchaseSelectionUI2("onViewCreated() \n> ");

        // getActivePurchaseId returns an empty string unless the premium flag is set and JSON is
        // stored, so a user with no purchase skips this block.
        String CURRENT_PROD_ID = getActivePurchaseId();
        if (!CURRENT_PROD_ID.isEmpty()) {

            // A one-time owner sees the success panel, with the selling views and the subscription
            // containers hidden.
            if (ACTIVE_PURCHASE_ID_AD_FREE.equals(CURRENT_PROD_ID)) {
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_INAPP;
                showSuccessOneTimePurchased();

                View viewAllPurchase = this.viewAllPurchase;
                if (viewAllPurchase != null) {
                    viewAllPurchase.setVisibility(View.GONE);
                }
                View relativeWhiteSimmerBg = this.relativeWhiteSimmerBg;
                if (relativeWhiteSimmerBg != null) {
                    relativeWhiteSimmerBg.setVisibility(View.GONE);
                }
                hideSubsContainers();

                try {
                    if (GsonProvider.gson == null) {
                        GsonProvider.gson = new GsonBuilder().create();
                    }
                    Purchase activePurchase = GsonProvider.gson.fromJson(AppPreferences.getInstance().getPurchaseJson(), Purchase.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                String current_session = ApiEndpoints.BASE_HOST;
                View btnConsume = this.btnConsume;
                if (btnConsume != null) {
                    btnConsume.setVisibility(View.GONE);
                }
            } else if (ACTIVE_WEEKLY_PURCHASE_ID.equals(CURRENT_PROD_ID)) {
                // A subscription owner gets the subscription kind, the owned id as that period's
                // LIVE id and that plan selected, and updateSubscriptionButtons then picks the
                // manage or resubscribe text. The tests run in the same order as in
                // updatePurchaseStatus: current ids first, then the weekly, monthly, six-month and
                // twelve-month older lists.
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
                LIVE_WEEKLY_PURCHASE_ID = ACTIVE_WEEKLY_PURCHASE_ID;
                SUBSCRIPTION_TYPE = PURCHASE_TYPE_WEEKLY;
                updateSubscriptionButtons();
            } else if (ACTIVE_MONTHLY_PURCHASE_ID.equals(CURRENT_PROD_ID)) {
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
                LIVE_MONTHLY_PURCHASE_ID = ACTIVE_MONTHLY_PURCHASE_ID;
                SUBSCRIPTION_TYPE = PURCHASE_TYPE_MONTHLY;
                updateSubscriptionButtons();
            } else if (ACTIVE_SIX_MONTHLY_PURCHASE_ID.equals(CURRENT_PROD_ID)) {
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
                LIVE_SIX_MONTHLY_PURCHASE_ID = ACTIVE_SIX_MONTHLY_PURCHASE_ID;
                SUBSCRIPTION_TYPE = PURCHASE_TYPE_SIX_MONTHLY;
                updateSubscriptionButtons();
            } else if (ACTIVE_TWELVE_MONTHLY_PURCHASE_ID.equals(CURRENT_PROD_ID)) {
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
                LIVE_TWELVE_MONTHLY_PURCHASE_ID = ACTIVE_TWELVE_MONTHLY_PURCHASE_ID;
                SUBSCRIPTION_TYPE = PURCHASE_TYPE_TWELVE_MONTHLY;
                updateSubscriptionButtons();
            } else if (isWeeklyInactiveId(CURRENT_PROD_ID)) {
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
                LIVE_WEEKLY_PURCHASE_ID = CURRENT_PROD_ID;
                SUBSCRIPTION_TYPE = PURCHASE_TYPE_WEEKLY;
                updateSubscriptionButtons();
            } else if (isMonthlyInactiveId(CURRENT_PROD_ID)) {
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
                LIVE_MONTHLY_PURCHASE_ID = CURRENT_PROD_ID;
                SUBSCRIPTION_TYPE = PURCHASE_TYPE_MONTHLY;
                updateSubscriptionButtons();
            } else if (isSixMonthInactiveId(CURRENT_PROD_ID)) {
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
                LIVE_SIX_MONTHLY_PURCHASE_ID = CURRENT_PROD_ID;
                SUBSCRIPTION_TYPE = PURCHASE_TYPE_SIX_MONTHLY;
                updateSubscriptionButtons();
                // An older six-month id also forces the six-month card and its description
                // visible, since updateVisibilityOfPlans hides them when the current six-month id
                // is empty.
                View txtSixMonthlyPrice = this.txtSixMonthlyPrice;
                if (txtSixMonthlyPrice != null) {
                    txtSixMonthlyPrice.setVisibility(View.VISIBLE);
                }
                View laySixMonths = this.laySixMonths;
                if (laySixMonths != null) {
                    laySixMonths.setVisibility(View.VISIBLE);
                }
            } else if (isTwelveMonthInactiveId(CURRENT_PROD_ID)) {
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
                LIVE_TWELVE_MONTHLY_PURCHASE_ID = CURRENT_PROD_ID;
                SUBSCRIPTION_TYPE = PURCHASE_TYPE_TWELVE_MONTHLY;
                updateSubscriptionButtons();
            }
        }
        {
            // Registers this fragment with BillingManager and requests product details, passing
            // false when productDetailsMap already holds entries and true when it is null or
            // empty.
            BillingManager.getInstance().registerCallbacks(this, baseActivity);
            if (AppUtils.isActivityAlive(baseActivity) && isAdded()) {
                if (BillingManager.getInstance().productDetailsMap != null && !BillingManager.getInstance().productDetailsMap.isEmpty()) {
                    BillingManager.getInstance().queryProductDetails(false, SyncTrigger.AUTO_SYNC);
                } else {
                    BillingManager.getInstance().queryProductDetails(true, SyncTrigger.AUTO_SYNC);
                }
            }
        }
    }

    public final void hideInAppContainersForSubs() {
    }

    /**
     * Shows each period's card and description line only when its ACTIVE id is non-empty; for
     * example an empty weekly id resource hides the weekly card and line. It reads ACTIVE ids, not
     * LIVE ids, so an owned older id does not by itself reveal a card.
     */
    public final void updateVisibilityOfPlans() {
        if (ACTIVE_WEEKLY_PURCHASE_ID != null && !ACTIVE_WEEKLY_PURCHASE_ID.isEmpty()) {
            View txtWeeklyPrice = this.txtWeeklyPrice;
            if (txtWeeklyPrice != null) {
                txtWeeklyPrice.setVisibility(View.VISIBLE);
            }
            View layOneWeeks = this.layOneWeeks;
            if (layOneWeeks != null) {
                layOneWeeks.setVisibility(View.VISIBLE);
            }
        } else {
            View txtWeeklyPrice = this.txtWeeklyPrice;
            if (txtWeeklyPrice != null) {
                txtWeeklyPrice.setVisibility(View.GONE);
            }
            View layOneWeeks = this.layOneWeeks;
            if (layOneWeeks != null) {
                layOneWeeks.setVisibility(View.GONE);
            }
        }
        if (ACTIVE_MONTHLY_PURCHASE_ID != null && !ACTIVE_MONTHLY_PURCHASE_ID.isEmpty()) {
            View layOneMonths = this.layOneMonths;
            if (layOneMonths != null) {
                layOneMonths.setVisibility(View.VISIBLE);
            }
            View txtMonthlyPrice = this.txtMonthlyPrice;
            if (txtMonthlyPrice != null) {
                txtMonthlyPrice.setVisibility(View.VISIBLE);
            }
        } else {
            View layOneMonths = this.layOneMonths;
            if (layOneMonths != null) {
                layOneMonths.setVisibility(View.GONE);
            }
            View txtMonthlyPrice = this.txtMonthlyPrice;
            if (txtMonthlyPrice != null) {
                txtMonthlyPrice.setVisibility(View.GONE);
            }
        }
        if (ACTIVE_SIX_MONTHLY_PURCHASE_ID != null && !ACTIVE_SIX_MONTHLY_PURCHASE_ID.isEmpty()) {
            View laySixMonths = this.laySixMonths;
            if (laySixMonths != null) {
                laySixMonths.setVisibility(View.VISIBLE);
            }
            View txtSixMonthlyPrice = this.txtSixMonthlyPrice;
            if (txtSixMonthlyPrice != null) {
                txtSixMonthlyPrice.setVisibility(View.VISIBLE);
            }
        } else {
            View laySixMonths = this.laySixMonths;
            if (laySixMonths != null) {
                laySixMonths.setVisibility(View.GONE);
            }
            View txtSixMonthlyPrice = this.txtSixMonthlyPrice;
            if (txtSixMonthlyPrice != null) {
                txtSixMonthlyPrice.setVisibility(View.GONE);
            }
        }
        if (ACTIVE_TWELVE_MONTHLY_PURCHASE_ID != null && !ACTIVE_TWELVE_MONTHLY_PURCHASE_ID.isEmpty()) {
            View layTwelveMonths = this.layTwelveMonths;
            if (layTwelveMonths != null) {
                layTwelveMonths.setVisibility(View.VISIBLE);
            }
            View txtYearlyPrice = this.txtYearlyPrice;
            if (txtYearlyPrice != null) {
                txtYearlyPrice.setVisibility(View.VISIBLE);
            }
        } else {
            View layTwelveMonths = this.layTwelveMonths;
            if (layTwelveMonths != null) {
                layTwelveMonths.setVisibility(View.GONE);
            }
            View txtYearlyPrice = this.txtYearlyPrice;
            if (txtYearlyPrice != null) {
                txtYearlyPrice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Renders the layout for the configured mode. The one-time mode hides the subscription views
     * and shows the one-time card with its price. The subscription mode hides the one-time views
     * and shows the plan cards, prices and button. The BOTH mode shows both, highlights the
     * one-time card when the default code is 4 or the one-time kind is current, and then shows the
     * subscribe button only for the subscription kind. An unknown mode changes nothing.
     */
    public final void displayPurchaseSelectionUI2(String fromText) {
        if (APPLICATION_PURCHASE_TYPE.equals(PURCHASE_TYPE_INAPP)) {
            String traceText = fromText + "displayPurchaseSelectionUI() \n> ";
            View viewAllPurchase = this.viewAllPurchase;
            if (viewAllPurchase != null) {
                viewAllPurchase.setVisibility(View.VISIBLE);
            }
            View relativeWhiteSimmerBg = this.relativeWhiteSimmerBg;
            if (relativeWhiteSimmerBg != null) {
                relativeWhiteSimmerBg.setVisibility(View.VISIBLE);
            }
            hideSubsContainers();
            View btnSubsPurchase = this.btnSubsPurchase;
            if (btnSubsPurchase != null) {
                btnSubsPurchase.setVisibility(View.GONE);
            }
            View containerSubsDetails = this.containerSubsDetails;
            if (containerSubsDetails != null) {
                containerSubsDetails.setVisibility(View.GONE);
            }
            View containerOneTimePurchase = this.containerOneTimePurchase;
            if (containerOneTimePurchase != null) {
                containerOneTimePurchase.setVisibility(View.VISIBLE);
            }
            hideInAppPurchaseButtons();
            showRestoreViews();
            // The price is written before showOneTimePurchaseUi applies the highlight to the same
            // card.
            updateInAppPrice(traceText + "lunchInAppPurchaseUI() \n> ");
            showOneTimePurchaseUi();
        } else if (APPLICATION_PURCHASE_TYPE.equals(PURCHASE_TYPE_SUB)) {
            String traceText = fromText + "displayPurchaseSelectionUI() \n> ";
            View viewAllPurchase = this.viewAllPurchase;
            if (viewAllPurchase != null) {
                viewAllPurchase.setVisibility(View.VISIBLE);
            }
            View relativeWhiteSimmerBg = this.relativeWhiteSimmerBg;
            if (relativeWhiteSimmerBg != null) {
                relativeWhiteSimmerBg.setVisibility(View.VISIBLE);
            }
            hideOneTimeContainers();
            hideInAppButtons();
            showRestoreViews();
            View containerSubsDetails = this.containerSubsDetails;
            if (containerSubsDetails != null) {
                containerSubsDetails.setVisibility(View.VISIBLE);
            }
            View containerSubsDetails1 = this.containerSubsDetails;
            if (containerSubsDetails1 != null) {
                containerSubsDetails1.setVisibility(View.VISIBLE);
            }
            View containerSubPurchase = this.containerSubPurchase;
            if (containerSubPurchase != null) {
                containerSubPurchase.setVisibility(View.VISIBLE);
            }
            View btnSubsPurchase = this.btnSubsPurchase;
            if (btnSubsPurchase != null) {
                btnSubsPurchase.setVisibility(View.VISIBLE);
            }
            // Visibility comes first so cards whose current id is empty are hidden before prices
            // and selection styling are written into them.
            updateVisibilityOfPlans();
            updateSubsPrices(traceText + "lunchSubsPurchaseUI() \n> ");
            updateSubscriptionButtons();
        } else if (APPLICATION_PURCHASE_TYPE.equals(PURCHASE_TYPE_BOTH)) {
            String traceText = fromText + "displayPurchaseSelectionUI() \n> ";
            View viewAllPurchase = this.viewAllPurchase;
            if (viewAllPurchase != null) {
                viewAllPurchase.setVisibility(View.VISIBLE);
            }
            View relativeWhiteSimmerBg = this.relativeWhiteSimmerBg;
            if (relativeWhiteSimmerBg != null) {
                relativeWhiteSimmerBg.setVisibility(View.VISIBLE);
            }
            View containerOneTimePurchase = this.containerOneTimePurchase;
            if (containerOneTimePurchase != null) {
                containerOneTimePurchase.setVisibility(View.VISIBLE);
            }
            showRestoreViews();
            updateInAppPrice(traceText + "lunchBothPurchaseUI() \n> ");
            if (defaultPurchaseType == 4 || CURRANT_PURCHASE_TYPE.equals(PURCHASE_TYPE_INAPP)) {
                showOneTimePurchaseUi();
            }
            View containerSubsDetails = this.containerSubsDetails;
            if (containerSubsDetails != null) {
                containerSubsDetails.setVisibility(View.VISIBLE);
            }
            View containerSubsDetails1 = this.containerSubsDetails;
            if (containerSubsDetails1 != null) {
                containerSubsDetails1.setVisibility(View.VISIBLE);
            }
            View containerSubPurchase = this.containerSubPurchase;
            if (containerSubPurchase != null) {
                containerSubPurchase.setVisibility(View.VISIBLE);
            }
            updateVisibilityOfPlans();
            updateSubsPrices(traceText + "lunchBothPurchaseUI() \n> ");
            updateSubscriptionButtons();
            // updateSubscriptionButtons has just shown the subscribe button; the one-time kind
            // hides it again and the subscription kind hides the one-time buttons, so only the
            // current kind's button remains.
            if (CURRANT_PURCHASE_TYPE.equals(PURCHASE_TYPE_INAPP)) {
                hideInAppPurchaseButtons();
                View btnSubsPurchase = this.btnSubsPurchase;
                if (btnSubsPurchase != null) {
                    btnSubsPurchase.setVisibility(View.GONE);
                }
            } else if (CURRANT_PURCHASE_TYPE.equals(PURCHASE_TYPE_SUB)) {
                View btnSubsPurchase = this.btnSubsPurchase;
                if (btnSubsPurchase != null) {
                    btnSubsPurchase.setVisibility(View.VISIBLE);
                }
                hideInAppButtons();
            }
        }
    }

    /**
     * Shows the one-time success panel and hides the restore link, restore button and tagline;
     * showRestoreViews does the reverse.
     */
    public final void showSuccessOneTimePurchased() {
        View laySuccessOneTimePurchased = this.laySuccessOneTimePurchased;
        if (laySuccessOneTimePurchased != null) {
            laySuccessOneTimePurchased.setVisibility(View.VISIBLE);
        }

        View txtViewRestorePurchase = this.txtViewRestorePurchase;
        if (txtViewRestorePurchase != null) {
            txtViewRestorePurchase.setVisibility(View.GONE);
        }

        View btnRestoreSubs = this.btnRestoreSubs;
        if (btnRestoreSubs != null) {
            btnRestoreSubs.setVisibility(View.GONE);
        }

        View txtViewNoCommitTagLine = this.txtViewNoCommitTagLine;
        if (txtViewNoCommitTagLine != null) {
            txtViewNoCommitTagLine.setVisibility(View.GONE);
        }
    }

    // Returns the first product id of the stored purchase, or an empty string.
    public final String getActivePurchaseId() {
        // Needs the premium flag and non-empty stored JSON; JSON that fails to parse, or a
        // purchase with no non-empty string in a(), gives an empty string.
        boolean isPremium = AppPreferences.getInstance().isPremium();
        String productId = "";
        if (isPremium && AppPreferences.getInstance().getPurchaseJson() != null && !AppPreferences.getInstance().getPurchaseJson().isEmpty()) {
            Purchase activePurchase = null;
            try {
                activePurchase = getGson().fromJson(AppPreferences.getInstance().getPurchaseJson(), Purchase.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            if (activePurchase != null) {
                activePurchase.a();
                if (activePurchase.a().size() > 0) {
                    activePurchase.a().toString();
                    for (String id : activePurchase.a()) {
                        if (id != null && id.length() > 0) {
                            productId = id;
                            break;
                        }
                    }
                }
            }
        }
        return productId;
    }

    /**
     * Returns the stored purchase's d() value when the premium flag is set and the value is
     * non-empty, else an empty string; launchSubscriptionPurchase and the one-time click pass it
     * to launchPurchaseFlow as the payload argument.
     */
    public final String getPurchaseDeveloperPayload() {
        if (AppPreferences.getInstance().isPremium() && AppPreferences.getInstance().getPurchaseJson() != null && !AppPreferences.getInstance().getPurchaseJson().isEmpty()) {
            Purchase activePurchase = null;
            try {
                activePurchase = getGson().fromJson(AppPreferences.getInstance().getPurchaseJson(), Purchase.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            if (activePurchase != null && activePurchase.d() != null && !activePurchase.d().isEmpty()) {
                return activePurchase.d();
            }
        }
        return "";
    }

    /**
     * Creates the Gson on first use and again after releaseResources has dropped it.
     */
    public final Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Writes true under the key that onCreate reads after recreation, so a recreated screen with
     * no cached product details sets BillingManager's pendingFailure to QUERY_INVENTORY.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("need_to_call_query_inventory", true);
    }

    // Opens the subscription page in the Play Store app, Chrome or the default browser as a custom tab.
    public void onPriceChangeConfirmationResult(SyncTrigger appCallType) {
        // Builds a custom tabs intent with the share item off, the title hidden, instant apps
        // allowed and the toolbar colored from colorStart. For a store URL it targets the store
        // app package when that app is installed and enabled; otherwise it targets the browser
        // package named below when that is enabled, and else leaves the package unset so the
        // launcher uses the default handler. A NameNotFoundException leaves the matching flag
        // false.
        if (AppUtils.isActivityAlive(this.baseActivity)) {
            BillingManager.getInstance();
            Context context = this.baseActivity;
            Uri url = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getSubscriptionId() + "&package=" + this.baseActivity.getPackageName());
            if (AppUtils.isActivityAlive(context)) {
                Intent intent = new Intent("android.intent.action.VIEW");
                boolean isChromeEnabled = false;
                intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", false);
                intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0);
                // ORing with 0xff000000 sets full alpha; for example 0x00336699 becomes
                // 0xff336699, so the toolbar color is opaque.
                int toolbarColor = DrawableLoader.getColor(context, R.color.colorStart) | 0xff000000;
                Bundle colorBundle = new Bundle();
                colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    Bundle sessionBundle = new Bundle();
                    sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(sessionBundle);
                }
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.putExtras(new Bundle());
                intent.putExtras(colorBundle);
                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 2);
                CustomTabLauncher launcher = new CustomTabLauncher(intent, 7);
                // The URL built above starts with https, so the second test in the condition below
                // is the one that matches it.
                boolean isPlayStoreUrl = url.toString().startsWith("http://play.google.com/");
                Intent launchIntent = (Intent) launcher.payload;
                if (isPlayStoreUrl || url.toString().startsWith("https://play.google.com/")) {
                    PackageManager packageManager = context.getPackageManager();
                    boolean isPlayStoreEnabled = false;
                    try {
                        isPlayStoreEnabled = packageManager.getApplicationInfo("com.android.vending", 0).enabled;
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    if (isPlayStoreEnabled) {
                        launchIntent.setPackage("com.android.vending");
                        launcher.launchUrl(context, url);
                        return;
                    }
                }
                PackageManager packageManager = context.getPackageManager();
                try {
                    isChromeEnabled = packageManager.getApplicationInfo("com.android.chrome", 0).enabled;
                } catch (PackageManager.NameNotFoundException e) {
                }
                if (isChromeEnabled) {
                    launchIntent.setPackage("com.android.chrome");
                    launcher.launchUrl(context, url);
                } else {
                    launcher.launchUrl(context, url);
                }
            }
        }
    }

    public void onPriceChangeConfirmationFailed(String errorMsg, SyncTrigger appCallType) {

    }

    /**
     * Shows the purchase success message, then posts a UiTask with code 23 and the trigger to the
     * UI thread while the activity is alive.
     */
    public void onConsumeFinished(String token, int responseCode, SyncTrigger appCallType) {
        showConsumeMessage(getString(R.string.purchase_success));
        if (AppUtils.isActivityAlive(baseActivity)) {
            baseActivity.runOnUiThread(new UiTask(23, this, appCallType));
        }
    }

    public void onConsumeFailed(String errorMsg, SyncTrigger appCallType) {
        showConsumeMessage(errorMsg);
    }

    /**
     * Logs the failure with a trace suffix, clears the celebration flag and shows the retry
     * snackbar carrying the failure type and trigger; a QUERY_PURCHASE failure during a restore
     * also shows the try-again message.
     */
    @Override
    public void onBillingClientRetryFailed(String errorMsg, BillingFailure type, SyncTrigger appCallType) {
        if (errorMsg != null && !errorMsg.isEmpty()) {
            errorMsg += "> onBillingClientRetryFailed() \n";
            AppUtils.logPurchaseScreenIssue(baseActivity, "PURCHASE_SCREEN_V1", errorMsg);
        }
        isCelebrationDialogShow = false;

        if (AppUtils.isActivityAlive(baseActivity)) {
            showRetrySnackbar(msgQueryInventoryFailed, type, appCallType);
        }

        switch (type) {
            case QUERY_PURCHASE:
                if (appCallType == SyncTrigger.RESTORE) {
                    showConsumeMessage(purchase_restore_try_again);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Dismisses a shown retry snackbar and hands the list, the trigger and code 4 to a
     * QueryPurchasesTask on the UI thread, so view updates happen there whatever thread delivered
     * the callback.
     */
    @Override
    public void onQueryPurchasesResponse(List<Purchase> purchaseList, SyncTrigger appCallType) {
        if (snackbar != null) {
            if (snackbar.isShown()) {
                snackbar.dismiss();
            }
        }
        if (AppUtils.isActivityAlive(baseActivity)) {
            baseActivity.runOnUiThread(new QueryPurchasesTask(this, purchaseList, appCallType, 4, false));
        }
    }

    /**
     * A restore failure only shows the try-again message and returns, with nothing logged.
     * Otherwise the error text names the step (0 for connecting or launching, 1 for the purchases
     * query, blank for any other step), the failure event is logged, and the response code picks
     * the reaction below.
     */
    @Override
    public void onQueryPurchasesFailed(int responseCode, String errorMsg, int queryStep, SyncTrigger appCallType) {
        isCelebrationDialogShow = false;
        if (appCallType == SyncTrigger.RESTORE) {
            showConsumeMessage(purchase_restore_try_again);
            return;
        }
        String exceptionMessage = "";
        String storeMethod = "";
        String action = "";
        if (queryStep == 0) {
            storeMethod = "establishConnection ";
            action = "onPurchasesUpdated()";
            exceptionMessage = "Error occurred while BillingClient establish OR Purchase flow lunch failed.";
        } else if (queryStep == 1) {
            storeMethod = "queryPurchasesAsync ";
            action = "onQueryPurchasesResponse()";
            exceptionMessage = "Error occurred while QueryPurchase failed.";
        }
        String exception = AppUtils.buildBillingErrorMessage("InAppBilling", storeMethod, action, exceptionMessage, responseCode, appNAME, errorMsg);
        {
            logPurchaseFailed();
        }
        // The codes listed first show errorMsg to the user; a user cancel returns without a
        // message.
        switch (responseCode) {
            case -2: // FEATURE_NOT_SUPPORTED
            case -1: // SERVICE_DISCONNECTED
            case 2: // SERVICE_UNAVAILABLE
            case 4: // ITEM_UNAVAILABLE
            case 8: // ITEM_NOT_OWNED
            case 12: // NETWORK_ERROR
                showConsumeMessage(errorMsg);
                return;
            case 1: // USER_CANCELED
                return;
            // Billing unavailable: the error is recorded, and a premium user is revalidated
            // offline from the stored JSON. No JSON, no usable string, or a c() value of 0 clears
            // premium; otherwise isPurchaseStillValid decides and premium is cleared when the plan
            // has run out. Example: a monthly purchase whose time plus one month lies before now
            // is cleared. A user without the premium flag is left as is.
            case 3: // BILLING_UNAVAILABLE
                {
                    if (FirebaseCrashlytics.getInstance() != null) {
                        FirebaseCrashlytics.getInstance().recordException(new Exception(exception));
                    }
                }
                boolean isPremium = AppPreferences.getInstance().isPremium(); // set isPremium by shared pref
                if (isPremium) {
                    String purchaseOrder = AppPreferences.getInstance().getPurchaseJson();
                    if (purchaseOrder == null || purchaseOrder.isEmpty()) {
                        // If there no purchase stored then it means there no purchase available locally, so set user not purchased
                        setPurchaseStateNotPurchased(false, appCallType, "onQueryPurchasesFailed() \n > BillingResponseCode.BILLING_UNAVAILABLE \n > ELSE 2 : setPurchaseStateAfterBillingError() \n");
                        return;
                    }
                    Purchase activePurchase = null;
                    try {
                        if (GsonProvider.gson == null) {
                            GsonProvider.gson = new GsonBuilder().create();
                        }
                        activePurchase = GsonProvider.gson.fromJson(AppPreferences.getInstance().getPurchaseJson(), Purchase.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    String prId = "";
                    if (activePurchase != null) {
                        activePurchase.a();
                        if (activePurchase.a().size() > 0) {
                            for (String productId : activePurchase.a()) {
                                if (productId != null && productId.length() > 0) {
                                    prId = productId;
                                    break;
                                }
                            }
                        }
                    }
                    long purchaseTime = 0;
                    // The value of c() is used as the purchase time, which isPurchaseStillValid
                    // turns into a Date as milliseconds.
                    if (activePurchase != null && activePurchase.c() != 0) {
                        purchaseTime = activePurchase.c();
                    }

                    if (prId.isEmpty() || purchaseTime == 0) {
                        setPurchaseStateNotPurchased(false, appCallType, "onQueryPurchasesFailed() \n > BillingResponseCode.BILLING_UNAVAILABLE \n > ELSE 1 : setPurchaseStateAfterBillingError() \n");
                        return;
                    }

                    // Revalidate purchase start
                    String traceText = "onQueryPurchasesFailed() \n > BillingResponseCode.BILLING_UNAVAILABLE \n > setPurchaseStateAfterBillingError() \n > Purchase ID : " + prId + "\n";
                    // A one-time id matches none of these branches, so a stored one-time purchase
                    // keeps premium here.
                    if (prId.equals(ACTIVE_MONTHLY_PURCHASE_ID)) {
                        Long purchaseTimes = activePurchase.c();
                        boolean isValid = isPurchaseStillValid(ACTIVE_MONTHLY_PURCHASE_ID, purchaseTimes);
                        if (!isValid) {
                            setPurchaseStateNotPurchased(false, appCallType, traceText);
                        }
                    } else if (prId.equals(ACTIVE_SIX_MONTHLY_PURCHASE_ID)) {
                        Long purchaseTimes = activePurchase.c();
                        boolean isValid = isPurchaseStillValid(ACTIVE_SIX_MONTHLY_PURCHASE_ID, purchaseTimes);
                        if (!isValid) {
                            setPurchaseStateNotPurchased(false, appCallType, traceText);
                        }
                    } else if (prId.equals(ACTIVE_TWELVE_MONTHLY_PURCHASE_ID)) {
                        Long purchaseTimes = activePurchase.c();
                        boolean isValid = isPurchaseStillValid(ACTIVE_TWELVE_MONTHLY_PURCHASE_ID, purchaseTimes);
                        if (!isValid) {
                            setPurchaseStateNotPurchased(false, appCallType, traceText);
                        }
                    } else if (prId.equals(ACTIVE_WEEKLY_PURCHASE_ID)) {
                        Long purchaseTimes = activePurchase.c();
                        boolean isValid = isPurchaseStillValid(ACTIVE_WEEKLY_PURCHASE_ID, purchaseTimes);
                        if (!isValid) {
                            setPurchaseStateNotPurchased(false, appCallType, traceText);
                        }
                    } else if (isWeeklyInactiveId(prId)) {
                        boolean isValid = isPurchaseStillValid(prId, activePurchase.c());
                        if (!isValid) {
                            setPurchaseStateNotPurchased(false, appCallType, traceText);
                        }
                    } else if (isMonthlyInactiveId(prId)) {
                        boolean isValid = isPurchaseStillValid(prId, activePurchase.c());
                        if (!isValid) {
                            setPurchaseStateNotPurchased(false, appCallType, traceText);
                        }
                    } else if (isSixMonthInactiveId(prId)) {
                        boolean isValid = isPurchaseStillValid(prId, activePurchase.c());
                        if (!isValid) {
                            setPurchaseStateNotPurchased(false, appCallType, traceText);
                        }
                    } else if (isTwelveMonthInactiveId(prId)) {
                        boolean isValid = isPurchaseStillValid(prId, activePurchase.c());
                        if (!isValid) {
                            setPurchaseStateNotPurchased(false, appCallType, traceText);
                        }
                    }
                    // Revalidate purchase end
                }
                return;
            // An already-owned error is treated as a success with no purchase object; the current
            // kind decides between the one-time and subscription paths.
            case 7: // ITEM_ALREADY_OWNED
                if (CURRANT_PURCHASE_TYPE.equals(PURCHASE_TYPE_INAPP)) {
                    handlePurchaseSuccess(null, true, appCallType);
                } else {
                    handlePurchaseSuccess(null, false, appCallType);
                }
                return;
            // Any other code is recorded as an exception and the screen is left unchanged.
            default:
                if (FirebaseCrashlytics.getInstance() != null) {
                    FirebaseCrashlytics.getInstance().recordException(new Exception(exception));
                }
                return;
        }
    }

    /**
     * Dismisses a shown retry snackbar, recomputes the base price from the new details, asks
     * BillingManager for purchases with the flag it received, and posts a PurchaseCallback with
     * code 2 to the UI thread. The base price is updated before the purchases query so later price
     * redraws read the new value.
     */
    @Override
    public void onProductDetailsResponse(List<ProductDetailsWrapper> productDetailsList, SyncTrigger appCallType, boolean needToCallQueryInventory) {
        productDetailsList.size();
        productDetailsList.toString();
        if (snackbar != null) {
            if (snackbar.isShown()) {
                snackbar.dismiss();
            }
        }

        updateSmallestPlanPrice(" onProductDetailsResponse() \n");
        BillingManager.getInstance().queryPurchases(needToCallQueryInventory, appCallType);
        if (AppUtils.isActivityAlive(baseActivity) && isAdded()) {
            baseActivity.runOnUiThread(new PurchaseCallback(this, 2));
        }
    }

    /**
     * Logs the failure with a trace suffix and shows the retry snackbar for QUERY_INVENTORY while
     * the activity is alive.
     */
    @Override
    public void onProductDetailsFailed(ProductDetailsInfo skuInfo, String errorMessage, SyncTrigger appCallType) {
        if (errorMessage != null && !errorMessage.isEmpty()) {
            errorMessage += "> onProductDetailsFailed() \n";
            AppUtils.logPurchaseScreenIssue(baseActivity, "PURCHASE_SCREEN_V1", errorMessage);
        }

        if (AppUtils.isActivityAlive(baseActivity)) {
            showRetrySnackbar(msgQueryInventoryFailed, BillingFailure.QUERY_INVENTORY, appCallType);
        }
    }

    /**
     * Clears the celebration flag, shows the error and logs the failure event if a click started
     * the flow.
     */
    @Override
    public void onPurchaseFlowLaunchingFailed(String errorMsg, SyncTrigger appCallType) {
        isCelebrationDialogShow = false;
        showConsumeMessage(errorMsg);
        logPurchaseFailed();
    }

    /**
     * Routes clicks. Close, terms and privacy act at once; restore asks BillingManager for
     * purchases with the RESTORE trigger. The buy, subscribe and plan clicks pass through the
     * isPurchaseFlowLaunch gate and then post runnableLaunchPurchaseFlow.
     */
    @Override
    public void onClick(View v) {
        // multiple purchases could be launched if user click on purchase button too fast
        switch (v.getId()) {
            case R.id.btnClose:
                if (AppUtils.isActivityAlive(baseActivity)) {
                    if (isAdded()) {
                        logScreenCloseEvent();
                        baseActivity.finish();
                    }
                }
                return;
            case R.id.txtViewTermsOfUseLink:
                if (AppUtils.isActivityAlive(baseActivity)) {
                    if (isAdded()) {
                        AppUtils.openUrl(baseActivity, terms_of_use_link);
                    }
                }
                return;
            case R.id.txtViewPrivacyPolicyLink:
                if (AppUtils.isActivityAlive(baseActivity)) {
                    if (isAdded()) {
                        AppUtils.openUrl(baseActivity, privacy_policy_link);
                    }
                }
                return;
            // The RESTORE trigger makes handlePurchaseSuccess, setPurchaseStateNotPurchased and
            // the failure callbacks show the restored, nothing-to-restore or try-again message.
            case R.id.btn_restore_subs:
            case R.id.txtViewRestorePurchase:
                BillingManager billingManager_ = BillingManager.getInstance();
                billingManager_.queryPurchases(true, SyncTrigger.RESTORE);
                return;
            case R.id.btnConsume:
                String current_session = ApiEndpoints.BASE_HOST;
                return;
            // The one-time buy sets the one-time kind, logs the click, sets the celebration flag
            // and launches an "inapp" flow for the one-time id with no old product and the stored
            // d() value; the post follows after 800 ms.
            case R.id.btnInAppPurchase:
            case R.id.btnPurchase:
                if (isPurchaseFlowLaunch) {
                    isPurchaseFlowLaunch = false;
                    CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_INAPP;
                    logPurchaseButtonClick();

                    if (CURRANT_PURCHASE_TYPE.equals(PURCHASE_TYPE_INAPP)) {
                        logPurchaseButtonClick();
                        String developerPayload = getPurchaseDeveloperPayload();
                        isCelebrationDialogShow = true;
                        BillingManager.getInstance().launchPurchaseFlow(baseActivity, "inapp", ACTIVE_PURCHASE_ID_AD_FREE, "", developerPayload, SyncTrigger.PURCHASE_IN_APP, PlanType.ONE_TIME);
                    }
                }
                // perform delayed action here
                if (handlerLaunchPurchaseFlow != null && runnableLaunchPurchaseFlow != null) {
                    handlerLaunchPurchaseFlow.postDelayed(runnableLaunchPurchaseFlow, delayInMillisForPurchaseBtn);
                }
                return;
            // The subscribe button lets openManageSubscription choose between the store's manage
            // page and a new subscription for the selected plan.
            case R.id.btnSubsPurchase:
                if (isPurchaseFlowLaunch) {
                    isPurchaseFlowLaunch = false;
                    CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
                    openManageSubscription();
                }
                // perform delayed action here
                if (handlerLaunchPurchaseFlow != null && runnableLaunchPurchaseFlow != null) {
                    handlerLaunchPurchaseFlow.postDelayed(runnableLaunchPurchaseFlow, delayInMillisForPurchaseBtn);
                }
                return;
            // Tapping a card that is not selected selects it and redraws; when
            // needsPurchaseRefresh reports a change, the flow opens and the post waits 1000 ms,
            // else it waits 0. Example: a user without premium taps the monthly card,
            // needsPurchaseRefresh returns true, and the monthly purchase flow starts at once. The
            // six-month and yearly cards follow the same steps.
            case R.id.layOneMonths:
                if (isPurchaseFlowLaunch) {
                    isPurchaseFlowLaunch = false;
                    CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
                    if (SUBSCRIPTION_TYPE != PURCHASE_TYPE_MONTHLY) {
                        SUBSCRIPTION_TYPE = PURCHASE_TYPE_MONTHLY;
                        updateSubscriptionButtons();
                        if (needsPurchaseRefresh()) {
                            delayInMillis = 1000;
                            openManageSubscription();
                        } else {
                            delayInMillis = 0;
                        }
                    }
                }
                // perform delayed action here
                if (handlerLaunchPurchaseFlow != null && runnableLaunchPurchaseFlow != null) {
                    handlerLaunchPurchaseFlow.postDelayed(runnableLaunchPurchaseFlow, delayInMillis);
                }
                return;
            case R.id.laySixMonths:
                if (isPurchaseFlowLaunch) {
                    isPurchaseFlowLaunch = false;
                    CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
                    if (SUBSCRIPTION_TYPE != PURCHASE_TYPE_SIX_MONTHLY) {
                        SUBSCRIPTION_TYPE = PURCHASE_TYPE_SIX_MONTHLY;
                        updateSubscriptionButtons();
                        if (needsPurchaseRefresh()) {
                            delayInMillis = 1000;
                            openManageSubscription();
                        } else {
                            delayInMillis = 0;
                        }
                    }
                }
                // perform delayed action here
                if (handlerLaunchPurchaseFlow != null && runnableLaunchPurchaseFlow != null) {
                    handlerLaunchPurchaseFlow.postDelayed(runnableLaunchPurchaseFlow, delayInMillis);
                }
                return;
            case R.id.layTwelveMonths:
                if (isPurchaseFlowLaunch) {
                    isPurchaseFlowLaunch = false;
                    CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
                    if (SUBSCRIPTION_TYPE != PURCHASE_TYPE_TWELVE_MONTHLY) {
                        SUBSCRIPTION_TYPE = PURCHASE_TYPE_TWELVE_MONTHLY;
                        updateSubscriptionButtons();
                        if (needsPurchaseRefresh()) {
                            delayInMillis = 1000;
                            openManageSubscription();
                        } else {
                            delayInMillis = 0;
                        }
                    }
                }
                // perform delayed action here
                if (handlerLaunchPurchaseFlow != null && runnableLaunchPurchaseFlow != null) {
                    handlerLaunchPurchaseFlow.postDelayed(runnableLaunchPurchaseFlow, delayInMillis);
                }
                return;
            default:
                return;
        }
    }

    /**
     * Hides the toolbar and makes BillingManager target this fragment again. When no connection
     * attempt is running, cached details lead straight to a purchases query; with none, the retry
     * snackbar is dismissed, a connection in state 3 is restarted, the retry delay goes back to
     * 1000 ms after a restart or when there is no connection or its state is 0, and product
     * details are requested.
     */
    @Override
    public void onResume() {
        super.onResume();
        hideToolbar();
        if (AppUtils.isActivityAlive(baseActivity) && isAdded()) {
            BillingManager billingManager = BillingManager.getInstance();
            billingManager.activity = baseActivity;
            billingManager.callbacks = this;
        }

        if (!BillingManager.getInstance().isConnecting) {
            HashMap productDetailsMap = BillingManager.getInstance().productDetailsMap;
            if (productDetailsMap != null && BillingManager.getInstance().productDetailsMap.size() != 0) {
                BillingManager.getInstance().queryPurchases(false, SyncTrigger.AUTO_SYNC);
            } else {
                if (snackbar != null) {
                    if (snackbar.isShown()) {
                        snackbar.dismiss();
                    }
                }
                BillingManager billingManager = BillingManager.getInstance();
                // Reset the retry delay when there is no usable connection
                boolean resetRetryDelay = false;
                BillingConnection connection = billingManager.connection;
                // A connection in a state other than 0 and 3 is neither restarted nor given a new
                // delay.
                if (connection != null && connection.state != 0) {
                    BillingConnection currentConnection = billingManager.connection;
                    if ((currentConnection != null ? currentConnection.state : -1) == 3) {
                        billingManager.restartConnection();
                        resetRetryDelay = true;
                    }
                } else {
                    resetRetryDelay = true;
                }
                if (resetRetryDelay) {
                    billingManager.retryDelayMillis = 1000L;
                }
                BillingManager.getInstance().queryProductDetails(true, SyncTrigger.AUTO_SYNC);
            }
        }
    }

    /**
     * Releases BillingManager and resets its request, connecting and query flags and its retry
     * delay, so the next screen starts from these values, then frees this fragment's own
     * resources.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        BillingManager billingManager = BillingManager.getInstance();
        billingManager.release();
        billingManager.activeRequest = null;
        billingManager.isConnecting = false;
        billingManager.isQueryRunning = false;
        billingManager.retryDelayMillis = 1000L;
        releaseResources();
    }

    /**
     * Detaches click listeners and drops view references so the destroyed view tree is not held;
     * the card list is cleared but kept, so a rebuilt view can fill it again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listAllPremium != null) {
            listAllPremium.setAdapter(null);
            listAllPremium.removeAllViews();
            listAllPremium = null;
        }
        if (btnClose != null) {
            btnClose.setOnClickListener(null);
            btnClose = null;
        }
        if (premiumAdapter != null) {
            premiumAdapter = null;
        }
        if (premiumCardList != null) {
            premiumCardList.clear();
        }
        if (tempButton != null) {
            tempButton.setOnClickListener(null);
            tempButton = null;
        }
        if (layTwelveMonths != null) {
            layTwelveMonths.setOnClickListener(null);
            layTwelveMonths.removeAllViews();
            layTwelveMonths = null;
        }
        if (laySixMonths != null) {
            laySixMonths.setOnClickListener(null);
            laySixMonths.removeAllViews();
            laySixMonths = null;
        }
        if (layOneMonths != null) {
            layOneMonths.setOnClickListener(null);
            layOneMonths.removeAllViews();
            layOneMonths = null;
        }
        if (txtTwelveMonthLabel != null) {
            txtTwelveMonthLabel = null;
        }
        if (txtPerTwelveMonthLabel != null) {
            txtPerTwelveMonthLabel = null;
        }
        if (txtTwelvePerMonthPrice != null) {
            txtTwelvePerMonthPrice = null;
        }
        if (txtTwelveMonthFullPrice != null) {
            txtTwelveMonthFullPrice = null;
        }
        if (txtSixMonthLabel != null) {
            txtSixMonthLabel = null;
        }
        if (txtPerSixMonthLabel != null) {
            txtPerSixMonthLabel = null;
        }
        if (txtSixMonthPrice != null) {
            txtSixMonthPrice = null;
        }
        if (txtSixMonthFullPrice != null) {
            txtSixMonthFullPrice = null;
        }
        if (txtOneMonthLabel != null) {
            txtOneMonthLabel = null;
        }
        if (txtPerMonthLabel != null) {
            txtPerMonthLabel = null;
        }
        if (txtOneMonthPrice != null) {
            txtOneMonthPrice = null;
        }
        if (txtOneMonthCurrency != null) {
            txtOneMonthCurrency = null;
        }
        if (txtSixMonthCurrency != null) {
            txtSixMonthCurrency = null;
        }
        if (txtTwelveMonthCurrency != null) {
            txtTwelveMonthCurrency = null;
        }
        if (keywordTwelveMonths != null) {
            keywordTwelveMonths = null;
        }
        if (keywordSixMonths != null) {
            keywordSixMonths = null;
        }
        if (btnSubsPurchase != null) {
            btnSubsPurchase.setOnClickListener(null);
            btnSubsPurchase = null;
        }
        if (btnInAppPurchase != null) {
            btnInAppPurchase.setOnClickListener(null);
            btnInAppPurchase = null;
        }
        if (containerSubsDetails != null) {
            containerSubsDetails = null;
        }
        if (laySuccessOneTimePurchased != null) {
            laySuccessOneTimePurchased.removeAllViews();
            laySuccessOneTimePurchased = null;
        }
        if (relativeWhiteSimmerBg != null) {
            relativeWhiteSimmerBg.removeAllViews();
            relativeWhiteSimmerBg = null;
        }
        if (btnConsume != null) {
            btnConsume.setOnClickListener(null);
            btnConsume = null;
        }
        if (containerSubPurchase != null) {
            containerSubPurchase.removeAllViews();
            containerSubPurchase = null;
        }
        if (layTwelveMonthOfferLabel != null) {
            layTwelveMonthOfferLabel.removeAllViews();
            layTwelveMonthOfferLabel = null;
        }
        if (laySixMonthOfferLabel != null) {
            laySixMonthOfferLabel.removeAllViews();
            laySixMonthOfferLabel = null;
        }
        if (layOneMonthOfferLabel != null) {
            layOneMonthOfferLabel.removeAllViews();
            layOneMonthOfferLabel = null;
        }
        if (txtAppNamePro != null) {
            txtAppNamePro = null;
        }
        if (txtSubsDescription != null) {
            txtSubsDescription = null;
        }
        if (txtMonthlyPrice != null) {
            txtMonthlyPrice = null;
        }
        if (txtSixMonthlyPrice != null) {
            txtSixMonthlyPrice = null;
        }
        if (txtYearlyPrice != null) {
            txtYearlyPrice = null;
        }
        if (txtViewTermsOfUseLink != null) {
            txtViewTermsOfUseLink.setOnClickListener(null);
            txtViewTermsOfUseLink = null;
        }
        if (txtViewRestorePurchase != null) {
            txtViewRestorePurchase.setOnClickListener(null);
            txtViewRestorePurchase = null;
        }
        if (txtViewNoCommitTagLine != null) {
            txtViewNoCommitTagLine = null;
        }
        if (btnRestoreSubs != null) {
            btnRestoreSubs.setOnClickListener(null);
            btnRestoreSubs = null;
        }
        if (txtViewPrivacyPolicyLink != null) {
            txtViewPrivacyPolicyLink.setOnClickListener(null);
            txtViewPrivacyPolicyLink = null;
        }
        if (containerLinkClick != null) {
            containerLinkClick = null;
        }
    }

    /**
     * Calls releaseResources a second time after onDestroy; fields already cleared are skipped by
     * its null checks.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        releaseResources();
    }

    /**
     * Logs the click event and sets isPurchaseButtonClick, both only when COME_FROM is non-empty;
     * the one-time click and launchSubscriptionPurchase call it before launching a flow.
     */
    public final void logPurchaseButtonClick() {
        if (!COME_FROM.isEmpty()) {
            isPurchaseButtonClick = true;
            Bundle bundle = new Bundle();
            bundle.putString("source", PurchaseFragment.class.getName());
            String eventType = "purchase_button_click_from_" + COME_FROM;
            analyticsManager.logCustomEvent(eventType, bundle);
        }
    }

    /**
     * Logs the failure event at most once per click: it needs COME_FROM and isPurchaseButtonClick,
     * and clears the flag so no later success or failure is logged for the same click.
     */
    public final void logPurchaseFailed() {
        if (!COME_FROM.isEmpty()) {
            if (isPurchaseButtonClick) { // Log it only if it is from purchase button
                isPurchaseButtonClick = false;
                Bundle bundle = new Bundle();
                bundle.putString("source", PurchaseFragment.class.getName());
                String eventType = "purchase_failed_from_" + COME_FROM;
                analyticsManager.logCustomEvent(eventType, bundle);
            }
        }
    }
}
