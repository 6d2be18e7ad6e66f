package io.selmetor.spring.billing;

/**
 * The parameters of a purchase query.
 */
public final class ProductQuery {
}
