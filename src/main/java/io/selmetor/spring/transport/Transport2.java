/*
 * Sends events of one payload type, either without a callback or with one told of completion.
 */
package io.selmetor.spring.transport;

public interface Transport2<T> {

  void send(Event<T> event);

  void sendWithCallback(Event<T> event, Callback callback);
}
