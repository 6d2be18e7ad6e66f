/*
 * Holds a key handle's bytes, protocol version and optional transport list, and carries them
 * across parcels. The constructor parses the version string, writeToParcel writes four numbered
 * fields, and KeyHandleCreator reads them back through that constructor. equals and hashCode cover
 * the bytes, the version and the transports as an unordered set; code takes part in neither.
 */
package io.selmetor.spring.fido;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.fido.common.Transport;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.codec.Base64Codec;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@Deprecated
public class KeyHandle extends AbstractSafeParcelable {
    public final int code;
    public final byte[] keyHandle;
    public final ProtocolVersion version;
    public final @Nullable
    List transports;

    public static final @NonNull
    Parcelable.Creator<KeyHandle> CREATOR = new KeyHandleCreator();

    /**
     * A version string that ProtocolVersion.fromString rejects becomes an
     * IllegalArgumentException. The byte array and list are stored as passed, not copied.
     */
    public KeyHandle(int i, byte[] bArr, String str, @Nullable List list) {
        this.code = i;
        this.keyHandle = bArr;
        try {
            this.version = ProtocolVersion.fromString(str);
            this.transports = list;
        } catch (ProtocolVersion.ProtocolVersionException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public boolean equals(@NonNull Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyHandle)) {
            return false;
        }
        KeyHandle keyHandle2 = (KeyHandle) obj;
        if (!Arrays.equals(this.keyHandle, keyHandle2.keyHandle)) {
            return false;
        }
        if (!this.version.equals(keyHandle2.version)) {
            return false;
        }
        // Transports match when both are null, or when both are non-null and each contains every
        // item of the other; one null and one non-null never match. For example, a list of A and B
        // equals a list of B, A, A.
        List list = this.transports;
        if (list == null && keyHandle2.transports == null) {
            return true;
        }
        if (list != null) {
            List list2 = keyHandle2.transports;
            if (list2 != null && list.containsAll(list2)) {
                if (keyHandle2.transports.containsAll(this.transports)) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashing the transports as a HashSet keeps the hash consistent with equals, which ignores
        // order and duplicates.
        return ObjectUtils.hash(Arrays.hashCode(this.keyHandle), this.version, this.transports == null ? null : new HashSet(this.transports));
    }

    @Override
    public @NonNull
    String toString() {
        List list = this.transports;
        String transportsText = list == null ? "null" : list.toString();
        return String.format("{keyHandle: %s, version: %s, transports: %s}", Base64Codec.encode(this.keyHandle), this.version, transportsText);
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // Field ids 1 to 4 must match the ids KeyHandleCreator switches on. The version is written
        // in its string form and parsed again on read.
        int beginHeader = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, getCode());
        ParcelWriter.writeByteArray(parcel, 2, getKeyHandle(), false);
        ParcelWriter.writeString(parcel, 3, this.version.toString(), false);
        ParcelWriter.writeTypedList(parcel, 4, getTransports(), false);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }

    public @NonNull
    byte[] getKeyHandle() {
        return this.keyHandle;
    }

    public int getCode() {
        return this.code;
    }

    public @NonNull
    List<Transport> getTransports() {
        return this.transports;
    }

    public @NonNull
    ProtocolVersion getVersion() {
        return this.version;
    }
}
