package io.selmetor.spring.serialization;

/**
 * An {@link Encoder} specialization that encodes objects into an
 * {@link ObjectEncoderContext}.
 *
 * @param <T>
 *      the value type
 * @see Encoder
 */
public interface ObjectEncoder<T> extends Encoder<T, ObjectEncoderContext> {
}
