package unnamed;

/**
 * A product's price as the store shows it, and its amount in micros.
 */
public class PriceDetails {
    public String formattedPrice = "";
    public long priceAmountMicros;
    public String priceCurrencyCode = "";

    public PriceDetails() {
    }

    public PriceDetails(String formattedPrice, long priceAmountMicros, String priceCurrencyCode) {
        this.formattedPrice = formattedPrice;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
    }
}
