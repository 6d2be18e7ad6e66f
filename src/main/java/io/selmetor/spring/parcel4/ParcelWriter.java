package io.selmetor.spring.parcel4;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Writes fields in the layout ParcelReader reads: each field starts with a header int holding the
 * field id in its low 16 bits and the size in its high 16 bits. A variable-size field sets the
 * high bits to 0xFFFF and follows the header with a size int that is filled in once the payload
 * is written. An object is framed the same way, with id 0x4F45. A null value with writeNull set
 * is written as a header of size 0; with writeNull unset the field is left out.
 */
public final class ParcelWriter {

    private static final int OBJECT_HEADER = 0x4F45;

    private ParcelWriter() {
    }

    // Writes an extended header and returns the position of its size int.
    private static int beginField(Parcel out, int id) {
        out.writeInt(0xFFFF0000 | id);
        out.writeInt(0);
        return out.dataPosition() - 4;
    }

    // Patches the size int at sizePos with the length of the payload that follows it.
    private static void finishField(Parcel out, int sizePos) {
        int end = out.dataPosition();
        out.setDataPosition(sizePos);
        out.writeInt(end - sizePos - 4);
        out.setDataPosition(end);
    }

    private static void writeFixedHeader(Parcel out, int id, int size) {
        out.writeInt((size << 16) | id);
    }

    // Returns true when the value is null, after writing a null header if asked to.
    private static boolean writeIfNull(Parcel out, int id, Object value, boolean writeNull) {
        if (value == null && writeNull) {
            writeFixedHeader(out, id, 0);
        }
        return value == null;
    }

    public static int beginObjectHeader(@NonNull Parcel out) {
        return beginField(out, OBJECT_HEADER);
    }

    public static void finishObjectHeader(@NonNull Parcel out, int headerPos) {
        finishField(out, headerPos);
    }

    public static int beginHeader(@NonNull Parcel out) { return beginObjectHeader(out); }

    public static int writeHeader(@NonNull Parcel out) { return beginObjectHeader(out); }

    public static void finishHeader(@NonNull Parcel out, int headerPos) { finishField(out, headerPos); }

    public static void endHeader(@NonNull Parcel out, int headerPos) { finishField(out, headerPos); }

    public static void writeFooter(@NonNull Parcel out, int headerPos) { finishField(out, headerPos); }

    public static void writeInt(@NonNull Parcel out, int id, int value) {
        writeFixedHeader(out, id, 4);
        out.writeInt(value);
    }

    public static void writeLong(@NonNull Parcel out, int id, long value) {
        writeFixedHeader(out, id, 8);
        out.writeLong(value);
    }

    public static void writeBoolean(@NonNull Parcel out, int id, boolean value) {
        writeInt(out, id, value ? 1 : 0);
    }

    // A short takes a whole int, as ParcelReader.readShort expects.
    public static void writeShort(@NonNull Parcel out, int id, short value) {
        writeInt(out, id, value);
    }

    public static void writeIntegerObject(@NonNull Parcel out, int id, @Nullable Integer value, boolean writeNull) {
        if (!writeIfNull(out, id, value, writeNull)) {
            writeInt(out, id, value);
        }
    }

    public static void writeBooleanObject(@NonNull Parcel out, int id, @Nullable Boolean value, boolean writeNull) {
        if (!writeIfNull(out, id, value, writeNull)) {
            writeBoolean(out, id, value);
        }
    }

    public static void writeDoubleObject(@NonNull Parcel out, int id, @Nullable Double value, boolean writeNull) {
        if (!writeIfNull(out, id, value, writeNull)) {
            writeFixedHeader(out, id, 8);
            out.writeDouble(value);
        }
    }

    public static void writeString(@NonNull Parcel out, int id, @Nullable String value, boolean writeNull) {
        if (!writeIfNull(out, id, value, writeNull)) {
            int pos = beginField(out, id);
            out.writeString(value);
            finishField(out, pos);
        }
    }

    public static void writeByteArray(@NonNull Parcel out, int id, @Nullable byte[] value, boolean writeNull) {
        if (!writeIfNull(out, id, value, writeNull)) {
            int pos = beginField(out, id);
            out.writeByteArray(value);
            finishField(out, pos);
        }
    }

    public static void writeIntArray(@NonNull Parcel out, int id, @Nullable int[] value, boolean writeNull) {
        if (!writeIfNull(out, id, value, writeNull)) {
            int pos = beginField(out, id);
            out.writeIntArray(value);
            finishField(out, pos);
        }
    }

    public static void writeStringArray(@NonNull Parcel out, int id, @Nullable String[] value, boolean writeNull) {
        if (!writeIfNull(out, id, value, writeNull)) {
            int pos = beginField(out, id);
            out.writeStringArray(value);
            finishField(out, pos);
        }
    }

    public static void writeStringList(@NonNull Parcel out, int id, @Nullable List<String> value, boolean writeNull) {
        if (!writeIfNull(out, id, value, writeNull)) {
            int pos = beginField(out, id);
            out.writeStringList(value);
            finishField(out, pos);
        }
    }

    public static void writeBundle(@NonNull Parcel out, int id, @Nullable Bundle value, boolean writeNull) {
        if (!writeIfNull(out, id, value, writeNull)) {
            int pos = beginField(out, id);
            out.writeBundle(value);
            finishField(out, pos);
        }
    }

    public static void writeStrongBinder(@NonNull Parcel out, int id, @Nullable IBinder value, boolean writeNull) {
        if (!writeIfNull(out, id, value, writeNull)) {
            int pos = beginField(out, id);
            out.writeStrongBinder(value);
            finishField(out, pos);
        }
    }

    public static void writeBinder(@NonNull Parcel out, int id, @Nullable IBinder value, boolean writeNull) {
        writeStrongBinder(out, id, value, writeNull);
    }

    public static void writeParcelable(@NonNull Parcel out, int id, @Nullable Parcelable value, int flags, boolean writeNull) {
        if (!writeIfNull(out, id, value, writeNull)) {
            int pos = beginField(out, id);
            value.writeToParcel(out, flags);
            finishField(out, pos);
        }
    }

    // Elements go out as Parcel.writeTypedList lays them, which ParcelReader.readTypedList reads.
    public static <T extends Parcelable> void writeTypedList(@NonNull Parcel out, int id, @Nullable List<T> value, boolean writeNull) {
        if (!writeIfNull(out, id, value, writeNull)) {
            int pos = beginField(out, id);
            out.writeTypedList(value);
            finishField(out, pos);
        }
    }

    public static void writeList(@NonNull Parcel out, int id, @Nullable List value, boolean writeNull) {
        writeTypedList(out, id, value, writeNull);
    }

    public static <T extends Parcelable> void writeTypedArray(@NonNull Parcel out, int id, @Nullable T[] value, int flags, boolean writeNull) {
        if (!writeIfNull(out, id, value, writeNull)) {
            int pos = beginField(out, id);
            out.writeTypedArray(value, flags);
            finishField(out, pos);
        }
    }
}
