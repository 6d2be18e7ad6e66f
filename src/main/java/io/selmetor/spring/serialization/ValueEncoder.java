package io.selmetor.spring.serialization;

/**
 * An {@link Encoder} specialization that encodes objects directly into a
 * {@link ValueWriter}.
 *
 * @param <T>
 *      the value type
 * @see Encoder
 */
public interface ValueEncoder<T> extends Encoder<T, ValueWriter> {
}
