package unnamed;

/**
 * The price of a one-time product's offer or of a subscription.
 */
public class OfferPriceDetails {
    public String formattedPrice = "";
    public long priceAmountMicros;
    public String priceCurrencyCode = "";

    public OfferPriceDetails(String formattedPrice, long priceAmountMicros, String priceCurrencyCode) {
        this.formattedPrice = formattedPrice;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
    }
}
