package io.selmetor.spring.serialization;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.Writer;

/**
 * Interface for serializing objects to different formats.
 */
public interface Serializer {

    /**
     * Serializes the object into string represented in a serializer-dependent format.
     *
     * @param object
     *      the object to serialize
     * @return
     *      serialized object
     */
    @NonNull
    String serialize(@NonNull Object object);

    /**
     * Serializes the object into writer represented in a serializer-dependent format.
     *
     * @param object
     *      the object to serialize
     * @param writer
     *      the writer used to write the serialized value
     * @throws IOException
     *      if an error occurs during writing process
     */
    void write(@NonNull Object object, @NonNull Writer writer) throws IOException;

}
