/*
 * Final class with an empty body and therefore no state.
 */
package io.selmetor.spring.billing;

public final class RecurrenceInfo {

}
