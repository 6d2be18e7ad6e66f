/*
 * Builds an immutable holder of one product-type string through a nested builder. newBuilder
 * returns an empty builder, setProductType fills it, and build checks it before constructing the
 * holder. The holder copies the string reference from the builder through a static accessor, so
 * reassigning the builder's field later leaves instances already built unchanged.
 */
package io.selmetor.spring.billing;

import androidx.annotation.NonNull;

public final class ProductTypeInfo {

  @NonNull
  public final String getProductType() {
    return this.productType;
  }

  public final String productType;

  public static class ProductTypeBuilder {

    @NonNull
    public ProductTypeInfo build() {
      // Only null is rejected here. An empty string passes the check and becomes the product type.
      if (productType == null) {
        throw new IllegalArgumentException("Product type must be set");
      }
      return new ProductTypeInfo(this, null);
    }

    @NonNull
    public ProductTypeBuilder setProductType(@NonNull String productType) {
      // Returns the same builder so calls can chain, and a second call replaces the earlier value.
      this.productType = productType;
      return this;
    }

    public String productType;

    // The token parameter is not used
    public ProductTypeBuilder(ProductTypeBuilderToken token) {}

    public static String accessProductType(ProductTypeBuilder builder) {
      return builder.productType;
    }
  }

  @NonNull
  public static ProductTypeBuilder newBuilder() {
    return new ProductTypeBuilder(null);
  }

  // The token parameter is not used
  public ProductTypeInfo(ProductTypeBuilder builder, ProductTypeInfoToken token) {
    super();
    // Reads the value through the static accessor, which returns the builder's field as it is.
    this.productType = ProductTypeBuilder.accessProductType(builder);
  }
}
