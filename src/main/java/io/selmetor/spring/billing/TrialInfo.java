/*
 * Empty final class with no fields, methods or declared constructors.
 */
package io.selmetor.spring.billing;

public final class TrialInfo {

}
