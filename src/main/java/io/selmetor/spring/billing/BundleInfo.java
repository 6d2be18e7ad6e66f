/*
 * Final class with no fields, methods or declared constructors, so it holds no state.
 */
package io.selmetor.spring.billing;

public final class BundleInfo {

}
