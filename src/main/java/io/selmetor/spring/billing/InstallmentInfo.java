/*
 * Final class with an empty body and only the default constructor.
 */
package io.selmetor.spring.billing;

public final class InstallmentInfo {

}
