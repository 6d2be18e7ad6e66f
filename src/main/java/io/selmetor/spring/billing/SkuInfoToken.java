package io.selmetor.spring.billing;

/**
 * Marks a constructor as internal to the billing library; always passed as null.
 */
public final class SkuInfoToken {
}
