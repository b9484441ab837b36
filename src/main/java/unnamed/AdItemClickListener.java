package unnamed;

/**
 * Called when an advertised app in the in-house ad list is tapped.
 */
public interface AdItemClickListener {

    void onAdClick(AdvertiseItem item);
}
