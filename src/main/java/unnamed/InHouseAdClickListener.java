/*
 * Opens the promo's URL through AppUtils.openUrl, using the adapter's context when it is a Context
 * and the tapped view's otherwise, then reports the click to AppPromoManager.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.businesscardmaker.R;

/**
 * A tap on an in-house promo row (0 the card, 1 its install button): opens the promo's link and
 * records the click.
 */
public final class InHouseAdClickListener implements View.OnClickListener {
    public final CardAdapter adapter;
    public final InHouseAdItem item;

    public InHouseAdClickListener(CardAdapter adapter, InHouseAdItem item, int kind) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A null item, a null URL, or a URL of one character or less ends the tap without
        // recording a click.
        if (item == null || item.getUrl() == null || item.getUrl().length() <= 1) {
            return;
        }
        Context context = adapter.context instanceof Context ? (Context) adapter.context : v.getContext();
        try {
            AppUtils.openUrl(context, item.getUrl());
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
        }
        // Recorded even when no app could open the link and the toast was shown.
        AppPromoManager.getInstance().recordClick(item.getAdsId(), 7, true);
    }
}
