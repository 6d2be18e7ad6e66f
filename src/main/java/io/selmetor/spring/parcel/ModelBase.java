package io.selmetor.spring.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.parcel3.ParcelableRecord;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

import java.util.ArrayList;
import java.util.Map;

/**
 * A model whose fields are described by name in getFieldMappings, each by a FieldSpec that carries
 * the field's id and value types. Subclasses store the values and set them through the
 * set*Internal method of the field's type.
 */
public abstract class ModelBase {

    /** Converts a field value between its stored form and its mapped form. */
    public interface Mapper {
        @Nullable
        Object decodeValue(@NonNull Object obj);

        @Nullable
        Object encodeValue(@NonNull Object obj);
    }

    @NonNull
    public abstract Map<String, FieldSpec<?, ?>> getFieldMappings();

    public abstract boolean isFieldSet(@NonNull FieldSpec field);

    @Nullable
    public abstract Object getFieldValue(@NonNull FieldSpec field);

    public abstract boolean isPrimitiveFieldSet(@NonNull String fieldName);

    @Nullable
    public abstract Object getValueObject(@NonNull String fieldName);

    // A model overrides the setters of the field types it holds; the others reject the field.
    public void setStringInternal(@NonNull FieldSpec field, @NonNull String fieldName, @Nullable String value) {
        throw new UnsupportedOperationException("String field " + fieldName + " is not supported");
    }

    public void setIntegerInternal(@NonNull FieldSpec field, @NonNull String fieldName, int value) {
        throw new UnsupportedOperationException("Integer field " + fieldName + " is not supported");
    }

    public void setDecodedBytesInternal(@NonNull FieldSpec field, @NonNull String fieldName, @Nullable byte[] bytes) {
        throw new UnsupportedOperationException("Byte array field " + fieldName + " is not supported");
    }

    public void setStringsInternal(@NonNull FieldSpec field, @NonNull String fieldName, @Nullable ArrayList<String> values) {
        throw new UnsupportedOperationException("String list field " + fieldName + " is not supported");
    }

    /**
     * Describes one mapped field: its input and output value types, whether each is an array, its
     * name and id, and an optional converter record. Written with field ids 1 to 9 as
     * ModelFieldCreator reads them.
     */
    public static class FieldSpec<I, O> extends AbstractSafeParcelable {
        public static final Parcelable.Creator<FieldSpec> CREATOR = new ModelFieldCreator();
        public static final int TYPE_INTEGER = 0;
        public static final int TYPE_STRING = 1;
        public static final int TYPE_BYTES = 2;

        public final int version;
        public final int typeIn;
        public final boolean isArrayIn;
        public final int typeOut;
        public final boolean isArrayOut;
        public final String outputName;
        public final int fieldNumber;
        @Nullable
        public final String className;
        @Nullable
        public final ParcelableRecord converter;
        @Nullable
        public ConfigBundle bundle;

        public FieldSpec(int version, int typeIn, boolean isArrayIn, int typeOut, boolean isArrayOut, String outputName, int fieldNumber, @Nullable String className, @Nullable ParcelableRecord converter) {
            this.version = version;
            this.typeIn = typeIn;
            this.isArrayIn = isArrayIn;
            this.typeOut = typeOut;
            this.isArrayOut = isArrayOut;
            this.outputName = outputName;
            this.fieldNumber = fieldNumber;
            this.className = className;
            this.converter = converter;
        }

        @NonNull
        public static FieldSpec<String, String> forString(@NonNull String name, int id) {
            return new FieldSpec<>(1, TYPE_STRING, false, TYPE_STRING, false, name, id, null, null);
        }

        @NonNull
        public static FieldSpec<Integer, Integer> forInteger(@NonNull String name, int id) {
            return new FieldSpec<>(1, TYPE_INTEGER, false, TYPE_INTEGER, false, name, id, null, null);
        }

        @NonNull
        public static FieldSpec<byte[], byte[]> forBytes(@NonNull String name, int id) {
            return new FieldSpec<>(1, TYPE_BYTES, false, TYPE_BYTES, false, name, id, null, null);
        }

        @NonNull
        public static FieldSpec<ArrayList<String>, ArrayList<String>> forStringList(@NonNull String name, int id) {
            return new FieldSpec<>(1, TYPE_STRING, true, TYPE_STRING, true, name, id, null, null);
        }

        public int getFieldId() {
            return this.fieldNumber;
        }

        // Links the spec to the bundle that holds it.
        public void attachBundle(@NonNull ConfigBundle configBundle) {
            this.bundle = configBundle;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(@NonNull Parcel parcel, int flags) {
            int header = ParcelWriter.beginObjectHeader(parcel);
            ParcelWriter.writeInt(parcel, 1, this.version);
            ParcelWriter.writeInt(parcel, 2, this.typeIn);
            ParcelWriter.writeBoolean(parcel, 3, this.isArrayIn);
            ParcelWriter.writeInt(parcel, 4, this.typeOut);
            ParcelWriter.writeBoolean(parcel, 5, this.isArrayOut);
            ParcelWriter.writeString(parcel, 6, this.outputName, false);
            ParcelWriter.writeInt(parcel, 7, this.fieldNumber);
            ParcelWriter.writeString(parcel, 8, this.className, false);
            ParcelWriter.writeParcelable(parcel, 9, this.converter, flags, false);
            ParcelWriter.finishObjectHeader(parcel, header);
        }
    }
}
