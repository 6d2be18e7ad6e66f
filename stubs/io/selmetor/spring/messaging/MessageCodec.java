/*
 * Stand-in for the Flutter engine's message codec type (the engine is a host that is not rebuilt
 * here): marks how a channel's messages are encoded. The stand-in messenger passes messages as
 * objects, so a codec encodes nothing here.
 */
package io.selmetor.spring.messaging;

public interface MessageCodec<T> {
}
