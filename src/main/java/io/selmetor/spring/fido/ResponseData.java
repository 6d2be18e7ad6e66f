/*
 * Holds a registration response, made of a code, a protocol version, key handle bytes and a client
 * data string, with parcel support. The constructor parses the version string. writeToParcel
 * writes the four fields under ids 1 to 4, and ResponseDataCreator rebuilds through the same
 * constructor. equals and hashCode use the bytes, the version and the client data, never code.
 */
package io.selmetor.spring.fido;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

import java.util.Arrays;

@Deprecated
public class ResponseData extends AbstractSafeParcelable {
    public final int code;
    public final String clientData;
    public final byte[] keyHandle;
    public final ProtocolVersion version;

    public @NonNull
    static final Parcelable.Creator<ResponseData> CREATOR = new ResponseDataCreator();

    /**
     * Argument order is code, version string, key bytes, client data; a version string that cannot
     * be parsed becomes an IllegalArgumentException.
     */
    public ResponseData(int i, String str, byte[] bArr, String str2) {
        this.code = i;
        try {
            this.version = ProtocolVersion.fromString(str);
            this.keyHandle = bArr;
            this.clientData = str2;
        } catch (ProtocolVersion.ProtocolVersionException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public boolean equals(@NonNull Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResponseData)) {
            return false;
        }
        ResponseData responseData = (ResponseData) obj;
        // Key bytes are compared by content, and a null client data matches only another null.
        if (!Arrays.equals(this.keyHandle, responseData.keyHandle)) {
            return false;
        }
        if (this.version != responseData.version) {
            return false;
        }
        String str = this.clientData;
        if (str == null) {
            if (responseData.clientData != null) {
                return false;
            }
        } else if (!str.equals(responseData.clientData)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash folds in the same fields equals checks: (bytesHash + 31)*31 + versionHash, then
        // times 31 plus the client data hash, or 0 for null.
        int hashCode = ((Arrays.hashCode(this.keyHandle) + 31) * 31) + this.version.hashCode();
        String str = this.clientData;
        return (hashCode * 31) + (str == null ? 0 : str.hashCode());
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // Field order differs from constructor order: the version is id 2 and the key bytes id 3,
        // which ResponseDataCreator maps back into the constructor's second and third arguments.
        int beginHeader = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, getCode());
        ParcelWriter.writeString(parcel, 2, this.version.toString(), false);
        ParcelWriter.writeByteArray(parcel, 3, getKeyHandle(), false);
        ParcelWriter.writeString(parcel, 4, getClientData(), false);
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
    String getClientData() {
        return this.clientData;
    }
}
