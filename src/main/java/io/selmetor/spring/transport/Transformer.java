/*
 * Converts one value into another; TransportFactory uses it to turn payloads into bytes.
 */
package io.selmetor.spring.transport;

public interface Transformer<T, U> {

    U apply(T t);
}
