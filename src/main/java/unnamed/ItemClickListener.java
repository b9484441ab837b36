/*
 * Routes a click on one of many list rows or buttons to the right callback, with one listener
 * class serving all of them. The constructor stores a kind code and three untyped references.
 * onClick switches on kind, casts owner, holder and extra to the types that branch expects, and
 * usually forwards the row's current adapter position with its model to the adapter's listener.
 * Kinds 0 to 10 serve lists, and any other kind runs the billing retry for a PurchaseFragment.
 * Pairing a kind with objects of other types fails with ClassCastException only when the view is
 * clicked.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.businesscardmaker.R;

public final class ItemClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick: 0 to 10 are list cases, and every other value reaches the
     * default billing branch.
     */
    public final int kind;

    /**
     * Owner is cast to the adapter or fragment of the chosen branch. Holder and extra change roles
     * between branches: for kind 2 holder is the CatalogItem and extra the CatalogHolder, while
     * for kind 0 holder is the CardListHolder and extra the CardDesign.
     */
    public final Object owner;
    public final Object holder;
    public final Object extra;

    /**
     * Argument order is owner, kind, holder, extra, unlike MultiClickListener's type, source,
     * holder. Swapping holder and extra still compiles but fails on click.
     */
    public ItemClickListener(Object owner, int kind, Object holder, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        Object adapter = this.owner;
        switch (this.kind) {
            case 0:
                CardListAdapter cardListAdapter = (CardListAdapter) adapter;
                // The listener is read from the adapter at click time, so one set after binding
                // still receives the click. When it is null the click is dropped.
                ItemListener cardListener = cardListAdapter.listener;
                if (cardListener != null) {
                    // There is no NO_POSITION check here, so a click during removal passes
                    // NO_POSITION to the listener.
                    cardListener.onItemClick(((CardListHolder) holder).getAdapterPosition(), (CardDesign) extra);
                    return;
                }
                return;

            case 1:
                ModelAdapter modelAdapter = (ModelAdapter) adapter;
                ItemListener modelListener = modelAdapter.listener;
                if (modelListener != null) {
                    modelListener.onItemClick(((ModelHolder)holder).getAdapterPosition(), (CardModel) extra);
                    return;
                }
                return;



            case 2:
                CatalogItem catalogItem = (CatalogItem) holder;
                catalogItem.getCatalogId();
                CategoryAdapter categoryAdapter = (CategoryAdapter) adapter;
                // Forwards the catalog id rather than the row position, with an empty string as
                // the second argument. The CatalogHolder position only serves to drop clicks on
                // rows that are no longer bound.
                if (categoryAdapter.listener !=null && ((CatalogHolder) extra).getAdapterPosition()!= RecyclerView.NO_POSITION){
                    categoryAdapter.listener.onItemClick(catalogItem.getCatalogId(), "");

                    return;
                }
                return;



            case 3:
                MixedCardAdapter mixedCardAdapter = (MixedCardAdapter) adapter;
                // The host field serves as the ItemListener here. The position is read again for
                // the call, after the NO_POSITION test.
                if ((ItemListener) mixedCardAdapter.host != null) {
                    CategoryCardHolder cardHolder = (CategoryCardHolder) holder;
                    if (cardHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        ((ItemListener)mixedCardAdapter.host).onItemClick(cardHolder.getAdapterPosition(), (CardModel) extra);
                    }
                }
                return;


            case 4:
                CardAdapter cardAdapter = (CardAdapter) adapter;
                // The layers field serves as the ItemListener for CardAdapter.
                if ((ItemListener) cardAdapter.layers != null) {
                    DesignHolder designHolder = (DesignHolder) holder;
                    if (designHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        ((ItemListener)cardAdapter.layers).onItemClick(designHolder.getAdapterPosition(), (CardDesign) extra);
                    }
                }
                return;

            case 5:
                ToggleAdapter toggleAdapter = (ToggleAdapter) adapter;
                ToggleViewHolder toggleViewHolder = (ToggleViewHolder) holder;
                if (toggleAdapter.listener !=null && toggleViewHolder.getAdapterPosition()!= RecyclerView.NO_POSITION){
                    toggleAdapter.listener.onItemClick(toggleViewHolder.getAdapterPosition(), (CardDesign) extra);
                    return;
                }
                return;
            case 6:
                FontModel font = (FontModel) holder;
                TabViewHolder fontNameHolder = (TabViewHolder) extra;
                Typeface typeface = null;
                // If the font object throws while producing its typeface, the click ends here with
                // nothing applied.
                try {
                    typeface = font.getTypeface();
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
                FontListAdapter fontAdapter = (FontListAdapter) adapter;
                try {


                    // A null typeface is loaded from the font URL through the adapter's activity.
                    // A non-null one is fetched again from the font.
                    if (typeface != null)
                        typeface = font.getTypeface();
                    else {
                        typeface = FontListAdapter.loadTypeface(fontAdapter.activity,font.getFontUrl());
                    }

                    // Applies the font only when a typeface resolved, a listener is set and the
                    // row is still bound. Otherwise the click changes nothing.
                    if (typeface != null && fontAdapter.listener != null && ((TabViewHolder)extra).getAdapterPosition() != RecyclerView.NO_POSITION) {

                        font.getFontFile();
                        font.getFontFile();
                        ActionListener adapterListener = (ActionListener) fontAdapter.listener;

                        ((TabViewHolder)extra).getAdapterPosition();
                        // The URL comes from the adapter's items at the row's current position,
                        // not from the FontModel captured for this listener, so it follows the
                        // row's present content.
                        String fontUrl = ((FontModel)fontAdapter.items.get(((TabViewHolder)extra).getAdapterPosition())).getFontUrl();
                        ((EditorFragment)adapterListener).applyFont(fontUrl,typeface );
                        // Tints the row label with the accent color obtained through
                        // DrawableLoader.
                        fontNameHolder.label.setTextColor(DrawableLoader.getColor(fontAdapter.activity, R.color.colorAccent));


                        // Writes the category row and font row into static EditorToolState fields,
                        // and the URL into the static FontFragment.selectedUrl. These outlive the
                        // adapter, and each successful font click overwrites them. Because they
                        // are set after applyFont, a throw from applyFont leaves them unchanged.
                        EditorToolState.lastHolderPosition = ((FontCategoryHolder)fontAdapter.categoryHolder).getAdapterPosition();

                        EditorToolState.lastClickedPosition = ((TabViewHolder)extra).getAdapterPosition();
                        FontFragment.selectedUrl =((FontModel)fontAdapter.items.get(((TabViewHolder)extra).getAdapterPosition())).getFontUrl();

                        // Rebinds every row of whatever adapter the stored RecyclerView holds,
                        // which need not be fontAdapter itself.
                        if (fontAdapter.recyclerView != null && fontAdapter.recyclerView.getAdapter() != null) {
                            fontAdapter.recyclerView.getAdapter().notifyDataSetChanged();
                        }

                    }
                } catch (Throwable e) {
                    // Any Throwable from loading or applying the font is printed and swallowed, so
                    // this click never crashes the app.
                    e.printStackTrace();
                }
                return;



            case 7:
                FontPickerAdapter fontPickerAdapter = (FontPickerAdapter) adapter;
                FontCatalog fontCatalog =(FontCatalog)holder;
                if (fontCatalog!=null){
                    String label = fontPickerAdapter.label;
                }
                // Premium users pass for every catalog, and others only when getIsFree() returns
                // exactly 1. For example, isFree 0 without premium goes to the premium request,
                // and so does isFree 2.
                if (AppConfig.getInstance().isPremium || fontCatalog.getIsFree() == 1){
                    if (fontPickerAdapter.listener !=null){
                        FontCardHolder fontCardHolder = (FontCardHolder) extra;
                        // getBindingAdapterPosition gives the position within this adapter, even
                        // when it is nested in a ConcatAdapter.
                        if (fontCardHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                            fontPickerAdapter.listener.onItemClick(fontCardHolder.getBindingAdapterPosition(), fontCatalog);
                        }

                    }
                }
               else {



                    // The premium prompt needs both a gate and an activity that
                    // AppUtils2.isValidActivity accepts. Otherwise a locked click is silently
                    // ignored.
                    if (fontPickerAdapter.gate !=null && AppUtils2.isValidActivity(fontPickerAdapter.activity)){
                        fontCatalog.getCatalogId();
                        fontCatalog.getName();
                        ((FontFragment) fontPickerAdapter.gate).requestPremium((BaseActivity) fontPickerAdapter.activity);

                    }
                }

               return;
            case 8:
                FontViewHolder fontViewHolder = (FontViewHolder) holder;
                int position = fontViewHolder.getBindingAdapterPosition();
                FontListAdapter familyAdapter = (FontListAdapter) adapter;
                // A family holding exactly one font is selected directly through onFontSelected
                // instead of expanding. A null listener, a null or empty list, or two or more
                // fonts fall through to the expand toggle below.
                if ((TaggedHolder)familyAdapter.listener!= null && position != RecyclerView.NO_POSITION){
                    FontCatalog boundFamily = (FontCatalog) extra;
                    if (boundFamily.getFontList() !=null && boundFamily.getFontList().size()==1){
                        fontViewHolder.getBindingAdapterPosition();
                        ((TaggedHolder)familyAdapter.listener).onFontSelected(((FontCatalog) familyAdapter.items.get(position)).getFontList().get(0));
                        return;
                    }
                }
                if (position != RecyclerView.NO_POSITION && familyAdapter.items != null) {




                    FontCatalog fontFamily = (FontCatalog) familyAdapter.items.get(position);
                    // The expand flag lives on the FontCatalog model, so it survives the row being
                    // rebound.
                    fontFamily.setExpand(!fontFamily.isExpand());

                    // Animate expand/collapse
                    if (fontFamily.isExpand()) {
                        fontViewHolder.expandable.setVisibility(View.VISIBLE);

                        // Rotates the indicator from 0 to 90 degrees over 200 ms to show the open
                        // state.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(
                                fontViewHolder.indicator, View.ROTATION, 0f, 90f);
                        animator.setDuration(200);
                        animator.start();

                        // Any row past the first scrolls toward the row above it: tapping row 5
                        // scrolls to row 4.
                        if (position > 0) {
                            // Scroll up by one position
                            if (familyAdapter.recyclerView != null)
                                familyAdapter.recyclerView.smoothScrollToPosition(position - 1);
                        }

                        // For the last row a second scroll targets the row itself. With 8 items,
                        // tapping row 7 issues scrolls to 6 and then to 7.
                        if (position == familyAdapter.items.size() - 1) {
                            if (familyAdapter.recyclerView != null)
                                familyAdapter.recyclerView.smoothScrollToPosition(position);

                        }


                    } else {
                        // Collapsing hides the content and turns the indicator back from 90 to 0
                        // degrees.
                        fontViewHolder.expandable.setVisibility(View.GONE);

                        ObjectAnimator animator = ObjectAnimator.ofFloat(
                                fontViewHolder.indicator, View.ROTATION, 90f, 0f);
                        animator.setDuration(200);
                        animator.start();


                    }
                    // Rebinds only this row, after the view changes above.
                    familyAdapter.notifyItemChanged(position);
                }
                return;
            case 9:
                FontGridAdapter fontGridAdapter = (FontGridAdapter) adapter;
                FontCatalog fontCatalog1 =(FontCatalog)holder;
                // Same free-or-premium gate as kind 7, applied to FontGridAdapter.
                if (AppConfig.getInstance().isPremium || fontCatalog1.getIsFree() == 1){
                    if (fontGridAdapter.listener !=null){
                        FontGridHolder fontGridHolder = (FontGridHolder) extra;
                        if (fontGridHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                            fontGridAdapter.listener.onItemClick(fontGridHolder.getBindingAdapterPosition(), fontCatalog1);
                        }
                    }
                }
                else {



                    if (fontGridAdapter.gate !=null && AppUtils2.isValidActivity(fontGridAdapter.activity)){
                        fontCatalog1.getCatalogId();
                        fontCatalog1.getName();
                        ((FontFragment) fontGridAdapter.gate).requestPremium((BaseActivity) fontGridAdapter.activity);

                    }
                }

                return;
            case 10:
                TagAdapter tagAdapter = (TagAdapter) adapter;
                TagViewHolder tagViewHolder = (TagViewHolder) holder;
                if (tagAdapter.listener !=null && tagViewHolder.getBindingAdapterPosition()!= RecyclerView.NO_POSITION){
                    // An empty tag string is ignored but still consumes the click.
                    if (!((String) extra).isEmpty()){
                        tagAdapter.listener.onTagItemClick(tagViewHolder.getBindingAdapterPosition(), (String) extra);
                    }
                    return;
                }
                return;
            default:
                // Decides whether to arm a billing retry. A null state or code 0 arms it, code 3
                // first resets the client and then arms it, and any other code leaves retryDelay
                // as it was. For example, code 3 gives resetClient and then retryDelay 1000 ms,
                // while code 5 gives neither.
                boolean shouldRetry = false;
                BillingManager billingManager = BillingManager.getInstance();
                BillingState billingState = billingManager.state;
                if (billingState != null && billingState.code != 0) {
                    BillingState billingState2 = billingManager.state;
                    // State is read a second time; the -1 fallback applies only if it turned null
                    // between the two reads.
                    int stateCode = billingState2 != null ? billingState2.code : -1;
                    if (stateCode == 3) {
                        billingManager.resetClient();
                        shouldRetry = true;
                    }
                } else {
                    shouldRetry = true;
                }
                if (shouldRetry) {
                    billingManager.retryDelay = 1_000L;
                }
                PurchaseFragment fragment = (PurchaseFragment) this.owner;
                if (fragment.snackbar != null) {
                    fragment.snackbar.dismiss();
                }
                // In this branch holder is a BillingFailure and extra a SyncTrigger.
                BillingFailure failure = (BillingFailure) this.holder;
                SyncTrigger arg = (SyncTrigger) this.extra;
                // Chooses by ordinal: 1 re-queries purchases and 0 requests a purchase update,
                // both with true and the trigger, while any other constant does nothing.
                // Reordering the BillingFailure constants changes which call runs.
                switch (failure.ordinal()) {
                    case 1: {
                        BillingManager.getInstance().queryPurchases(true, arg);
                        break;
                    }
                    case 0: {
                        BillingManager.getInstance().requestPurchaseUpdate(true, arg);
                        break;
                    }
                    default:
                        break;
                }
        }
    }
}
