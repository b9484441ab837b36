package unnamed;

/**
 * One product as the billing stand-in describes it: id, type ("inapp" or "subs"), title and, for
 * a one-time product, its offer price, or, for a subscription, its recurring price.
 */
public class ProductDetailsWrapper {
    public final String productId;
    public final String productType;
    public final String title;
    public final OfferPriceDetails oneTimeOfferDetails;
    public final OfferPriceDetails subscriptionPrice;

    public ProductDetailsWrapper(String productId, String productType, String title, OfferPriceDetails oneTimeOfferDetails, OfferPriceDetails subscriptionPrice) {
        this.productId = productId;
        this.productType = productType;
        this.title = title;
        this.oneTimeOfferDetails = oneTimeOfferDetails;
        this.subscriptionPrice = subscriptionPrice;
    }

    public OfferPriceDetails getOneTimeOfferDetails() {
        return oneTimeOfferDetails;
    }

    @Override
    public String toString() {
        return "ProductDetailsWrapper{productId='" + productId + "', productType='" + productType + "', title='" + title + "'}";
    }
}
