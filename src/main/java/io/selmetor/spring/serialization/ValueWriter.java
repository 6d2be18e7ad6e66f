package io.selmetor.spring.serialization;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * An {@link Encoder} value writer interface that supports writing strings and booleans.
 *
 * @see Encoder
 */
public interface ValueWriter {

    /**
     * Used to serialize raw strings.
     *
     * @param value
     *      the string to be serialized
     * @return
     *      {@link ValueWriter} for chaining
     * @throws IOException
     *      exception thrown in case writing fails
     */
    @NonNull
    ValueWriter valueString(@Nullable String value) throws IOException;

    /**
     * Used to serialize raw boolean values
     *
     * @param value
     *      the boolean value to be serialized
     * @return
     *      {@link ValueWriter} for chaining
     * @throws IOException
     *      exception thrown in case writing fails
     */
    @NonNull
    ValueWriter valueBoolean(boolean value) throws IOException;

}
