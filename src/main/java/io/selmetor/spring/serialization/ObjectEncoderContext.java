package io.selmetor.spring.serialization;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Represents the context used to encode objects.
 */
public interface ObjectEncoderContext {

    /**
     * Encodes a long and returns this object encoder context for chaining other calls.
     *
     * @param field
     *      the field to be encoded
     * @param value
     *      the long value
     * @return
     *      {@link ObjectEncoderContext} for chaining
     * @throws IOException
     *      exception thrown in case writing fails
     */
    @NonNull
    ObjectEncoderContext addLong(@NonNull FieldDescriptor field, long value) throws IOException;

    /**
     * Encodes an integer and returns this object encoder context for chaining other calls.
     *
     * @param field
     *      the field to be encoded
     * @param value
     *      the integer value
     * @return
     *      {@link ObjectEncoderContext} for chaining
     * @throws IOException
     *      exception thrown in case writing fails
     */
    @NonNull
    ObjectEncoderContext addInt(@NonNull FieldDescriptor field, int value) throws IOException;

    /**
     * Encodes a boolean and returns this object encoder context for chaining other calls.
     *
     * @param field
     *      the field to be encoded
     * @param value
     *      the boolean value
     * @return
     *      {@link ObjectEncoderContext} for chaining
     * @throws IOException
     *      exception thrown in case writing fails
     */
    @NonNull
    ObjectEncoderContext addBoolean(@NonNull FieldDescriptor field, boolean value) throws IOException;

    /**
     * Encodes an object and returns this object encoder context for chaining other calls.
     *
     * @param field
     *      the field to be encoded
     * @param value
     *      the object value
     * @return
     *      {@link ObjectEncoderContext} for chaining
     * @throws IOException
     *      exception thrown in case writing fails
     */
    @NonNull
    ObjectEncoderContext addObject(@NonNull FieldDescriptor field, @Nullable Object value) throws IOException;

    /**
     * Encodes a double and returns this object encoder context for chaining other calls.
     *
     * @param field
     *      the field to be encoded
     * @param value
     *      the double value
     * @return
     *      {@link ObjectEncoderContext} for chaining
     * @throws IOException
     *      exception thrown in case writing fails
     */
    @NonNull
    ObjectEncoderContext addDouble(@NonNull FieldDescriptor field, double value) throws IOException;
}
