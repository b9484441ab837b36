/*
 * Stand-in for Google Play Billing's QueryProductDetailsParams (com.android.billingclient:billing),
 * which is not served here. Only the members the app's BillingManager calls.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** The products (id and type) a product details query asks for. */
public final class QueryProductDetailsParams {
    final List<Product> products = new ArrayList<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final QueryProductDetailsParams params = new QueryProductDetailsParams();

        public Builder setProductList(List<Product> productList) {
            params.products.clear();
            params.products.addAll(productList);
            return this;
        }

        public QueryProductDetailsParams build() {
            return params;
        }
    }

    /** One product asked for. */
    public static final class Product {
        String productId = "";
        String productType = "";

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private final Product product = new Product();

            public Builder setProductId(String productId) {
                product.productId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                product.productType = productType;
                return this;
            }

            public Product build() {
                return product;
            }
        }
    }
}
