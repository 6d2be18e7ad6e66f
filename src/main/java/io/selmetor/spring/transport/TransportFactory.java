/*
 * Creates a named transport for one payload type, given its encoding and a transformer that turns
 * payloads into bytes.
 */
package io.selmetor.spring.transport;

public interface TransportFactory {

  <T> Transport2<T> newTransport(
      String name, Class<T> supportedType, Encoding encoding, Transformer<T, byte[]> transformer);
}
