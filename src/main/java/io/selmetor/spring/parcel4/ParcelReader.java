/*
 * Decodes fields from a Parcel laid out as an object header followed by fields. Each field starts
 * with an int header whose lower 16 bits hold a field type and whose upper 16 bits hold the
 * payload size; when the upper bits are all set, an explicit size int follows instead. The caller
 * first uses readHeader to get the end position. For each field it then reads a raw int with
 * readRawInt, dispatches on getType, and passes that int as pos to a typed reader, finishing with
 * ensureAtEnd. Most variable-length readers return null for a zero size and otherwise move to
 * payload start plus size. Bad sizes, headers or lengths raise ParcelReadException.
 */
package io.selmetor.spring.parcel4;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;

/**
 * Every method is static and all position state lives in the Parcel passed in, so readers must be
 * called in the order the fields appear.
 */
public class ParcelReader {

    /**
     * Reads a checked element count, then for each element an unscaled value as a byte array and
     * an int scale; bytes {0x04, 0xD2} (1234) with scale 2 give 12.34.
     */
    @NonNull
    public static BigDecimal[] readBigDecimalArray(@NonNull Parcel dest, int pos) {
        BigDecimal[] result = null;

        int size = readSize(dest, pos);
        int nestedPos = dest.dataPosition();

        if (size == 0) {
            return null;
        } else {

            int N = readArrayLength(dest);

            result = new BigDecimal[N];
            for (int i = 0; i < N; i++) {
                byte[] bytes = dest.createByteArray();
                int nested = dest.readInt();
                result[i] = new BigDecimal(new BigInteger(bytes), nested);
            }
        }

        // Jumps to the declared end even if the elements used fewer bytes, so the next field
        // header is read from its own offset.
        dest.setDataPosition(nestedPos + size);

        return result;
    }

    /**
     * Fixed-size readers demand that the header declare exactly the primitive's byte count, 8
     * here, and throw on any other size.
     */
    public static double readDouble(@NonNull Parcel in, int pos) {
        enforceSize(in, pos, 8);
        return in.readDouble();
    }

    /**
     * If the header carries an explicit size, readSize consumes that int first, so nestedPos is
     * already the payload start.
     */
    public static void skipField(@NonNull Parcel in, int pos) {
        int size = readSize(in, pos);
        int nestedPos = in.dataPosition();
        in.setDataPosition(nestedPos + size);
    }

    /**
     * Copies the raw payload bytes into a new Parcel from Parcel.obtain without interpreting them;
     * the returned Parcel is not recycled here.
     */
    @NonNull
    public static Parcel readParcel(@NonNull Parcel parcel, int pos) {
        Parcel result = null;

        int size = readSize(parcel, pos);
        int nestedPos = parcel.dataPosition();

        if (size == 0) {
            return null;
        } else {
            result = Parcel.obtain();
            result.appendFrom(parcel, nestedPos, size);
        }

        // The copy is addressed by offset and length, so the position is set explicitly past the
        // copied region.
        parcel.setDataPosition(nestedPos + size);

        return result;
    }

    /**
     * The count is checked by readArrayLength before the outer array is allocated; each inner
     * array is read by createByteArray with its own length prefix.
     */
    @NonNull
    public static byte[][] readByteArrayArray(@NonNull Parcel dest, int pos) {
        byte[][] result = null;

        int size = readSize(dest, pos);
        int nestedPos = dest.dataPosition();

        if (size == 0) {
            return null;
        } else {

            int N = readArrayLength(dest);

            result = new byte[N][];
            for (int i = 0; i < N; i++) {
                result[i] = dest.createByteArray();
            }
        }

        dest.setDataPosition(nestedPos + size);

        return result;
    }

    /**
     * Same pattern as readDouble but with a required declared size of 4.
     */
    public static int readInt(@NonNull Parcel in, int pos) {
        enforceSize(in, pos, 4);
        return in.readInt();
    }

    /**
     * Element decoding is left to the platform's createTypedArray with the given creator; the
     * declared size then decides where reading resumes.
     */
    @NonNull
    public static <T> T[] readTypedArray(@NonNull Parcel dest, int pos, @NonNull Parcelable.Creator<T> createCreator) {
        T[] result = null;

        int size = readSize(dest, pos);
        int nestedPos = dest.dataPosition();

        if (size == 0) {
            return null;
        } else {
            result = dest.createTypedArray(createCreator);
        }

        dest.setDataPosition(nestedPos + size);

        return result;
    }

    @NonNull
    public static int[] readIntArray(@NonNull Parcel dest, int pos) {
        int[] result = null;

        int size = readSize(dest, pos);
        int nestedPos = dest.dataPosition();

        if (size == 0) {
            return null;
        } else {
            result = dest.createIntArray();
        }

        dest.setDataPosition(nestedPos + size);

        return result;
    }

    /**
     * Boxed readers return null for size 0 and otherwise demand an exact size. Unlike the array
     * readers they do not reposition afterwards, because the exact check means the read consumes
     * precisely the payload.
     */
    @NonNull
    public static Long readLongObject(@NonNull Parcel dest, int pos) {
        Long result = null;

        int size = readSize(dest, pos);
        if (size == 0) {
            return null;
        } else {
            enforceObjectSize(dest, pos, size, 8);
            result = dest.readLong();
        }

        return result;
    }

    /**
     * Takes a size that is already decoded rather than reading one, so a boxed reader can first
     * test it for zero and then validate it.
     */
    public static void enforceObjectSize(Parcel in, int pos, int size, int expected) {
        if (size != expected) {
            throw new ParcelReadException("Expected size " + expected + " got " +
                    size + " (0x" + Integer.toHexString(size) + ")", in);
        }
    }

    @NonNull
    public static boolean[] readBooleanArray(@NonNull Parcel dest, int pos) {
        boolean[] result = null;

        int size = readSize(dest, pos);
        int nestedPos = dest.dataPosition();

        if (size == 0) {
            return null;
        } else {
            result = dest.createBooleanArray();
        }

        dest.setDataPosition(nestedPos + size);

        return result;
    }


    /**
     * Takes the value returned by readHeader and throws on any difference, whether the fields read
     * past the end or stopped short of it.
     */
    public static void ensureAtEnd(@NonNull Parcel in, int endPos) {
        if (in.dataPosition() != endPos) {
            throw new ParcelReadException("Overread allowed size end=" + endPos, in);
        }
    }

    @NonNull
    public static Float readFloatObject(@NonNull Parcel dest, int pos) {
        Float result = null;

        int size = readSize(dest, pos);
        if (size == 0) {
            return null;
        } else {
            enforceObjectSize(dest, pos, size, 4);
            result = dest.readFloat();
        }

        return result;
    }

    /**
     * Unlike enforceObjectSize, it decodes the size itself and may consume an explicit size int; a
     * pos of 0x00040000 yields 4.
     */
    public static void enforceSize(Parcel in, int pos, int size) {
        final int hSize = readSize(in, pos);
        if (hSize != size) {
            throw new ParcelReadException("Expected size " + size + " got " +
                    hSize + " (0x" + Integer.toHexString(hSize) + ")", in);
        }
    }

    /**
     * The declared size, not the bytes readString consumed, decides where the next field starts.
     */
    @NonNull
    public static String readString(@NonNull Parcel dest, int pos) {
        String result = null;

        int size = readSize(dest, pos);
        int nestedPos = dest.dataPosition();

        if (size == 0) {
            return null;
        } else {
            result = dest.readString();
        }

        dest.setDataPosition(nestedPos + size);

        return result;
    }

    /**
     * The payload is a length-prefixed byte array holding a big-endian two's-complement value;
     * bytes {0xFF} give -1.
     */
    @NonNull
    public static BigInteger readBigInteger(@NonNull Parcel dest, int pos) {
        byte[] bytes = null;

        int size = readSize(dest, pos);
        int nestedPos = dest.dataPosition();

        if (size == 0) {
            return null;
        } else {
            bytes = dest.createByteArray();
        }

        dest.setDataPosition(nestedPos + size);

        return new BigInteger(bytes);
    }

    @NonNull
    public static Double readDoubleObject(@NonNull Parcel dest, int pos) {
        Double result = null;

        int size = readSize(dest, pos);
        if (size == 0) {
            return null;
        } else {
            enforceObjectSize(dest, pos, size, 8);
            result = dest.readDouble();
        }

        return result;
    }

    /**
     * Returns the absolute end position of the object's fields, which is the position after the
     * size plus the size. For example, start 20 with size 100 returns 120, the value ensureAtEnd
     * later compares against.
     */
    public static int readHeader(@NonNull Parcel in) {
        final int header = readRawInt(in);
        final int size = readSize(in, header);
        final int type = getType(header);
        // Captured after readSize, so an explicit size int is not counted inside the object.
        final int start = in.dataPosition();
        // 20293 (0x4F45) marks an object header
        if (type != 20293) {
            throw new ParcelReadException("Expected object header. Got 0x"
                    + java.lang.Integer.toHexString(header), in);
        }
        final int end = start + size;
        // A negative size, or int overflow of start + size, makes end smaller than start.
        if (end < start) {
            throw new ParcelReadException("Size read is invalid start=" + start + " end=" + end, in);
        }
        // Rejects an object that claims more bytes than the Parcel holds.
        if (end > in.dataSize()) {
            throw new ParcelReadException("Size read is invalid start=" + start + " end=" + end, in);
        }
        return end;
    }

    /**
     * Each element has its own int size prefix. A size of 0 leaves a null slot; any other size
     * copies that many bytes into a fresh Parcel.
     */
    @NonNull
    public static Parcel[] readParcelArray(@NonNull Parcel dest, int pos) {
        Parcel[] result = null;

        int size = readSize(dest, pos);
        int nestedPos = dest.dataPosition();

        if (size == 0) {
            return null;
        } else {

            int N = readArrayLength(dest);

            result = new Parcel[N];
            for (int i = 0; i < N; i++) {

                int parcelSize = dest.readInt();
                int parcelStartPos = dest.dataPosition();

                if (parcelSize != 0) {
                    Parcel parcel = Parcel.obtain();
                    parcel.appendFrom(dest, parcelStartPos, parcelSize);
                    result[i] = parcel;
                    // Moves to the element's end so the next element's size int is read from the
                    // right offset.
                    dest.setDataPosition(parcelStartPos + parcelSize);

                } else {
                    result[i] = null;
                }
            }
        }

        dest.setDataPosition(nestedPos + size);

        return result;
    }

    @NonNull
    public static double[] readDoubleArray(@NonNull Parcel dest, int pos) {
        double[] result = null;

        int size = readSize(dest, pos);
        int nestedPos = dest.dataPosition();

        if (size == 0) {
            return null;
        } else {
            result = dest.createDoubleArray();
        }

        dest.setDataPosition(nestedPos + size);

        return result;
    }

    @NonNull
    public static Integer readIntegerObject(@NonNull Parcel dest, int pos) {
        Integer result = null;

        int size = readSize(dest, pos);
        if (size == 0) {
            return null;
        } else {
            enforceObjectSize(dest, pos, size, 4);
            result = dest.readInt();
        }

        return result;
    }

    /**
     * Element decoding is left to createTypedArrayList with the given creator, followed by
     * realignment to the declared end.
     */
    @NonNull
    public static <T> ArrayList<T> readTypedList(@NonNull Parcel dest, int pos, @NonNull Parcelable.Creator<T> createCreator) {
        ArrayList<T> result = null;

        int size = readSize(dest, pos);
        int nestedPos = dest.dataPosition();

        if (size == 0) {
            return null;
        } else {
            result = dest.createTypedArrayList(createCreator);
        }

        dest.setDataPosition(nestedPos + size);

        return result;
    }

    /**
     * Boxes each int into a growable list; the count is bounded by readArrayLength because each
     * element takes one int.
     */
    @NonNull
    public static ArrayList<Integer> readIntegerList(@NonNull Parcel dest, int pos) {
        ArrayList<Integer> result = null;

        int size = readSize(dest, pos);
        int nestedPos = dest.dataPosition();

        if (size == 0) {
            return null;
        } else {
            result = new ArrayList<>();

            int N = readArrayLength(dest);
            for (int i = 0; i < N; i++) {
                result.add(dest.readInt());
            }
        }

        dest.setDataPosition(nestedPos + size);

        return result;
    }

    /**
     * A short is stored as a full 4-byte int and truncated by the cast, so 70000 becomes 4464.
     */
    public static short readShort(@NonNull Parcel in, int pos) {
        enforceSize(in, pos, 4);
        return (short) in.readInt();
    }

    /**
     * Any nonzero int counts as true, not only 1.
     */
    public static boolean readBoolean(@NonNull Parcel in, int pos) {
        enforceSize(in, pos, 4);
        return in.readInt() != 0;
    }

    @NonNull
    public static Bundle readBundle(@NonNull Parcel in, int pos) {
        Bundle result = null;

        int size = readSize(in, pos);
        int nestedPos = in.dataPosition();

        if (size == 0) {
            return null;
        } else {
            result = in.readBundle();
        }

        in.setDataPosition(nestedPos + size);

        return result;
    }

    /**
     * Returns a field header without interpreting it; the result is the pos argument for the typed
     * readers.
     */
    public static int readRawInt(@NonNull Parcel input) {
        return input.readInt();
    }

    // Every element takes at least one int, so the count cannot exceed the remaining data
    private static int readArrayLength(@NonNull Parcel in) {
        final int n = in.readInt();
        // Dividing the available bytes by 4 avoids the overflow n * 4 could cause; with 40 bytes
        // left, at most 10 elements are allowed.
        if (n < 0 || n > in.dataAvail() / 4) {
            throw new ParcelReadException("Invalid array length " + n, in);
        }
        return n;
    }

    @NonNull
    public static String[] readStringArray(@NonNull Parcel dest, int pos) {
        String[] result = null;

        int size = readSize(dest, pos);
        int nestedPos = dest.dataPosition();

        if (size == 0) {
            return null;
        } else {
            result = dest.createStringArray();
        }

        dest.setDataPosition(nestedPos + size);

        return result;
    }

    // The size sits in the header's upper 16 bits, unless they are all set; then it follows as an int
    public static int readSize(@NonNull Parcel in, int pos) {
        // For example, 0x00080007 gives 8 without reading anything, while 0xFFFF0007 reads the
        // next int as the size.
        if ((pos & 0xffff0000) != 0xffff0000) {
            return ((pos) >> 16) & 0xffff;
        } else {
            return in.readInt();
        }
    }

    /**
     * Value is unscaled × 10^-scale, so unscaled 5 with scale -3 gives 5000.
     */
    @NonNull
    public static BigDecimal readBigDecimal(@NonNull Parcel dest, int pos) {
        byte[] bytes = null;
        int nested = 0;

        int size = readSize(dest, pos);
        int nestedPos = dest.dataPosition();

        if (size == 0) {
            return null;
        } else {
            bytes = dest.createByteArray();
            nested = dest.readInt();
        }

        dest.setDataPosition(nestedPos + size);

        return new BigDecimal(new BigInteger(bytes), nested);
    }

    /**
     * Like readIntegerObject, but any nonzero int becomes true.
     */
    @NonNull
    public static Boolean readBooleanObject(@NonNull Parcel dest, int pos) {
        Boolean result = null;

        int size = readSize(dest, pos);
        if (size == 0) {
            return null;
        } else {
            enforceObjectSize(dest, pos, size, 4);
            result = dest.readInt() != 0;
        }

        return result;
    }

    @NonNull
    public static long[] readLongArray(@NonNull Parcel dest, int pos) {
        long[] result = null;

        int size = readSize(dest, pos);
        int nestedPos = dest.dataPosition();

        if (size == 0) {
            return null;
        } else {
            result = dest.createLongArray();
        }

        dest.setDataPosition(nestedPos + size);

        return result;
    }

    @NonNull
    public static byte[] readByteArray(@NonNull Parcel dest, int pos) {
        byte[] result = null;

        int size = readSize(dest, pos);
        int nestedPos = dest.dataPosition();

        if (size == 0) {
            return null;
        } else {
            result = dest.createByteArray();
        }

        dest.setDataPosition(nestedPos + size);

        return result;
    }

    /**
     * The binder is read from the shared Parcel, and the position then jumps to the declared end.
     */
    @NonNull
    public static IBinder readStrongBinder(@NonNull Parcel dest, int pos) {
        IBinder result = null;

        int size = readSize(dest, pos);
        int nestedPos = dest.dataPosition();

        if (size == 0) {
            return null;
        } else {
            result = dest.readStrongBinder();
        }

        dest.setDataPosition(nestedPos + size);

        return result;
    }

    @NonNull
    public static ArrayList<String> readStringList(@NonNull Parcel dest, int pos) {
        ArrayList<String> result = null;

        int size = readSize(dest, pos);
        int nestedPos = dest.dataPosition();

        if (size == 0) {
            return null;
        } else {
            result = dest.createStringArrayList();
        }

        dest.setDataPosition(nestedPos + size);

        return result;
    }

    @NonNull
    public static float[] readFloatArray(@NonNull Parcel dest, int pos) {
        float[] result = null;

        int size = readSize(dest, pos);
        int nestedPos = dest.dataPosition();

        if (size == 0) {
            return null;
        } else {
            result = dest.createFloatArray();
        }

        dest.setDataPosition(nestedPos + size);

        return result;
    }

    public static long readLong(@NonNull Parcel in, int pos) {
        enforceSize(in, pos, 8);
        return in.readLong();
    }

    /**
     * Checked count, then one length-prefixed two's-complement byte array per element.
     */
    @NonNull
    public static BigInteger[] readBigIntegerArray(@NonNull Parcel dest, int pos) {
        BigInteger[] result = null;

        int size = readSize(dest, pos);
        int nestedPos = dest.dataPosition();

        if (size == 0) {
            return null;
        } else {

            int N = readArrayLength(dest);

            result = new BigInteger[N];
            for (int i = 0; i < N; i++) {
                result[i] = new BigInteger(dest.createByteArray());
            }
        }

        dest.setDataPosition(nestedPos + size);

        return result;
    }

    public static float readFloat(@NonNull Parcel in, int pos) {
        enforceSize(in, pos, 4);
        return in.readFloat();
    }

    /**
     * The creator reads directly from the shared Parcel, and realigning afterwards tolerates a
     * creator that consumes fewer bytes than were declared.
     */
    @NonNull
    public static <T extends Parcelable> T readParcelable(@NonNull Parcel dest, int pos, @NonNull Parcelable.Creator<T> creator) {
        T result = null;

        int size = readSize(dest, pos);
        int nestedPos = dest.dataPosition();

        if (size == 0) {
            return null;
        } else {
            result = creator.createFromParcel(dest);
        }

        dest.setDataPosition(nestedPos + size);

        return result;
    }

    // The field type sits in the header's lower 16 bits
    public static int getType(int header) {
        // The char cast keeps the lower 16 bits as an unsigned value, so 0xFFFF0007 gives 7 and
        // never a negative type.
        return (char) header;
    }

    // Names some creators call these readers by.
    public static int validateObjectHeader(@NonNull Parcel in) { return readHeader(in); }
    /**
     * Returns the same value as getType: the header's lower 16 bits.
     */
    public static int getFieldId(int header) { return getType(header); }
    public static void skipUnknownField(@NonNull Parcel in, int pos) { skipField(in, pos); }
    public static String createString(@NonNull Parcel in, int pos) { return readString(in, pos); }
    public static <T extends Parcelable> T createParcelable(@NonNull Parcel in, int pos, @NonNull Parcelable.Creator<T> creator) { return readParcelable(in, pos, creator); }

    /**
     * An unchecked exception whose message appends the Parcel's position and size at the moment of
     * failure, to help locate the bad field.
     */
    public static class ParcelReadException extends RuntimeException {
        public ParcelReadException(@NonNull String msg, @NonNull Parcel p) {
            super(msg + " Parcel: pos=" + p.dataPosition() + " size=" + p.dataSize());
        }
    }
}
