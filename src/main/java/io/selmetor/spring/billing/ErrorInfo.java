/*
 * Empty final class; it declares no members and carries no data.
 */
package io.selmetor.spring.billing;

public final class ErrorInfo {

}
