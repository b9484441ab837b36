package unnamed;

import java.util.ArrayList;

/**
 * Which product query failed: its type ("inapp" / "subs") and the product ids asked for.
 */
public class ProductDetailsInfo {
    public final String productType;
    public final ArrayList<String> productIds;

    public ProductDetailsInfo(String productType, ArrayList<String> productIds) {
        this.productType = productType;
        this.productIds = productIds != null ? productIds : new ArrayList<>();
    }

    @Override
    public String toString() {
        return "ProductDetailsInfo{productType='" + productType + "', productIds=" + productIds + "}";
    }
}
