/*
 * Empty marker interface used as the handle type passed to Attachable.attach.
 */
package io.selmetor.spring.contract;

public interface Token {
}
