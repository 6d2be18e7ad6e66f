package io.selmetor.spring.serialization;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A simple descriptor used to associate a field name and options to a field type, so that it can be
 * serialized with {@link ObjectEncoder#encode(Object, ObjectEncoderContext)}.
 */
public final class FieldDescriptor {

    @NonNull
    public final String name;
    @NonNull
    public final Map<Class<?>, Object> properties;

    /**
     * Creates a field descriptor builder with the given {@code name}.
     *
     * @param name
     *      the field name
     * @return
     *      {@link FieldDescriptorBuilder} for chaining
     */
    @NonNull
    public static FieldDescriptorBuilder builder(@NonNull String name) {
        return new FieldDescriptorBuilder(name);
    }

    /**
     * Creates a field descriptor with the given {@code name} and no properties.
     *
     * @param name
     *      the field name
     * @return
     *      the field descriptor
     */
    @NonNull
    public static FieldDescriptor of(@NonNull String name) {
        // No properties means an immutable empty map, so this equals a builder-made descriptor of
        // the same name that had none.
        return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
    }

    /**
     * @return the field name
     */
    @NonNull
    public String getName() {
        return name;
    }

    /**
     * Returns the field property for the specified {@code annotationType} or {@code null}.
     *
     * @param annotationType
     *      the class representing the annotation type
     * @param <T>
     *      the property named type used
     * @return
     *      the field property for the specified {@code annotationType}
     */
    @Nullable
    public <T extends Annotation> T getProperty(@NonNull Class<T> annotationType) {
        // putProperty stores each value under its own annotation type, which is what makes this
        // unchecked cast hold. A map passed to the constructor that breaks this makes the caller
        // fail with ClassCastException. A missing type gives null.
        @SuppressWarnings("TypeParameterUnusedInFormals")
        T value = (T) properties.get(annotationType);
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof FieldDescriptor)) {
            return false;
        }

        FieldDescriptor that = (FieldDescriptor) obj;

        return this.name.equals(that.name)
                && this.properties.equals(that.properties);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields equals compares, so equal descriptors hash alike.
        return name.hashCode() * 31 + properties.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "FieldDescriptor{" +
                "name=" + name +
                ", properties=" + properties.values() +
                "}";
    }

    /**
     * Stores the map without copying; changing it later changes this descriptor's equals and
     * hashCode.
     */
    public FieldDescriptor(
            @NonNull String name,
            @NonNull Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    /**
     * A field descriptor builder used to set properties on a field.
     */
    public static final class FieldDescriptorBuilder {

        @NonNull
        public final String name;
        @Nullable
        public Map<Class<?>, Object> properties = null;

        public FieldDescriptorBuilder(@NonNull String name) {
            this.name = name;
        }

        /**
         * Adds the field property.
         *
         * @param property
         *      the annotation value associated to a field
         * @param <T>
         *      the property named type used
         * @return
         *      {@link FieldDescriptorBuilder} for chaining
         */
        @NonNull
        public <T extends Annotation> FieldDescriptorBuilder
        putProperty(@NonNull T property) {
            // Allocated only on the first property; build uses an empty map when none were added.
            if (properties == null) {
                properties = new HashMap<>();
            }
            // Keyed by annotation type, so a second annotation of the same type replaces the
            // first.
            properties.put(property.annotationType(), property);
            return this;
        }

        /**
         * Builds a field descriptor.
         *
         * @return
         *      a field descriptor instance preconfigured
         */
        @NonNull
        public FieldDescriptor build() {
            // Copies before wrapping, so later putProperty calls on this builder never change a
            // descriptor already built.
            return new FieldDescriptor(name, properties == null ? Collections.<Class<?>, Object>emptyMap()
                    : Collections.unmodifiableMap(new HashMap<>(properties)));
        }
    }
}
