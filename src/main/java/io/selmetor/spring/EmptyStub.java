/*
 * Public class with an empty body and no declared state.
 */
package io.selmetor.spring;

public class EmptyStub {
}
