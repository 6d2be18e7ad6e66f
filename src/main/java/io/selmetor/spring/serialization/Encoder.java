package io.selmetor.spring.serialization;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * Represents a class that encodes objects into a structure (like a JSON document).
 *
 * @param <TValue>
 *      the object type being serialized
 * @param <TContext>
 *      the context the value is written to
 */
public interface Encoder<TValue, TContext> {

    /**
     * Used to encode a {@code TValue} in a serializer represented by {@code TContext}.
     *
     * @param value
     *      the value to encode
     * @param context
     *      the context to write the value to
     * @throws IOException
     *      exception thrown in case writing fails
     */
    void encode(@NonNull TValue value, @NonNull TContext context) throws IOException;

}
