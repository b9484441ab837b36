/*
 * Feeds a ViewPager. Each page is a fresh ImageView that loads the promo's image through the
 * shared ImageLoader; it is added to the container and returned as the page key, and destroyItem
 * removes it. A tap goes to openPromo, which opens the link and reports the click to
 * AppPromoManager.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.businesscardmaker.R;

import java.util.ArrayList;

/**
 * The promo slider of the home and catalog screens: one page per in-house promo, showing its
 * feature graphic; a tap opens the promo's link and records the click.
 */
public class AdvertiseCardAdapter extends PagerAdapter {
    public final Activity activity;
    public final ArrayList items;
    public final ImageLoader imageLoader;

    public AdvertiseCardAdapter(Activity activity, ArrayList items, ImageLoader imageLoader, int kind) {
        this.activity = activity;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.items = items != null ? items : new ArrayList();
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, so matching is by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final InHouseAdItem item = (InHouseAdItem) items.get(position);
        // The GIF is used only when the content type is 2 and a non-empty GIF path is set;
        // otherwise the compressed feature graphic is used.
        String image = item.getContentType() != null && item.getContentType() == 2 && item.getFeatureGraphicGif() != null
                && item.getFeatureGraphicGif().length() > 0 ? item.getFeatureGraphicGif() : item.getFgCompressedImg();
        if (image != null && image.length() > 0 && imageLoader != null) {
            imageLoader.loadImage(imageView, image, new CardImageCallback(imageView, 0));
        }
        imageView.setOnClickListener(v -> openPromo(item));
        container.addView(imageView);
        return imageView;
    }

    public void openPromo(InHouseAdItem item) {
        // A link that is null or one character long does nothing and records no click.
        if (item.getUrl() == null || item.getUrl().length() <= 1) {
            return;
        }
        try {
            AppUtils.openUrl(activity, item.getUrl());
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
        }
        AppPromoManager.getInstance().recordClick(item.getAdsId(), 7, true);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
