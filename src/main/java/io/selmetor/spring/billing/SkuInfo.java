/*
 * Holds one product-type string that is set through a nested builder. newBuilder starts with a
 * null value, setProductType assigns it, and build refuses null before creating the immutable
 * SkuInfo. The constructor copies the string from the builder through a static accessor.
 */
package io.selmetor.spring.billing;

import androidx.annotation.NonNull;

public final class SkuInfo {

  @NonNull
  public final String getProductType() {
    return this.productType;
  }

  public final String productType;

  public static class SkuTypeBuilder {

    @NonNull
    public SkuInfo build() {
      // An empty string is accepted; only a value that was never set, or was set to null, fails
      // here.
      if (productType == null) {
        throw new IllegalArgumentException("Product type must be set");
      }
      return new SkuInfo(this, null);
    }

    @NonNull
    public SkuTypeBuilder setProductType(@NonNull String productType) {
      // Chainable setter; each call overwrites any earlier value.
      this.productType = productType;
      return this;
    }

    public String productType;

    // The token parameter is not used
    public SkuTypeBuilder(SkuTypeBuilderToken token) {}

    public static String accessProductType(SkuTypeBuilder builder) {
      return builder.productType;
    }
  }

  @NonNull
  public static SkuTypeBuilder newBuilder() {
    return new SkuTypeBuilder(null);
  }

  // The token parameter is not used
  public SkuInfo(SkuTypeBuilder builder, SkuInfoToken token) {
    super();
    // The reference is copied once, so the builder can be reused without changing this instance.
    this.productType = SkuTypeBuilder.accessProductType(builder);
  }
}
