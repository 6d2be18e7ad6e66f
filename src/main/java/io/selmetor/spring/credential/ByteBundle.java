/*
 * Immutable parcelable holding a long counter and three byte arrays. writeToParcel writes them as
 * fields 1 to 4, and ByteBundleCreator reads the same ids back. equals and hashCode compare the
 * arrays by content through Arrays, so two bundles built from distinct but equal arrays are equal
 * and hash alike.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

import java.util.Arrays;

public final class ByteBundle extends AbstractSafeParcelable {
    /**
     * Shared creator used by Parcel, and also by ByteBundleListCreator to read each list entry.
     */
    public static final Parcelable.Creator<ByteBundle> CREATOR = new ByteBundleCreator();
    public final long counter;
    @NonNull
    public final byte[] firstBytes;
    @NonNull
    public final byte[] secondBytes;
    @NonNull
    public final byte[] thirdBytes;

    /**
     * Each array goes through Preconditions.checkNotNull and is then stored as given, not copied,
     * so later changes by the caller show through this object.
     */
    public ByteBundle(long j, @NonNull byte[] bArr, @NonNull byte[] bArr2, @NonNull byte[] bArr3) {
        this.counter = j;
        Preconditions.checkNotNull(bArr);
        this.firstBytes = bArr;
        Preconditions.checkNotNull(bArr2);
        this.secondBytes = bArr2;
        Preconditions.checkNotNull(bArr3);
        this.thirdBytes = bArr3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ByteBundle)) {
            return false;
        }
        ByteBundle byteBundle = (ByteBundle) obj;
        // Arrays.equals compares element by element, so {1, 2} matches a separate {1, 2} array,
        // which reference equality would not.
        return this.counter == byteBundle.counter && Arrays.equals(this.firstBytes, byteBundle.firstBytes) && Arrays.equals(this.secondBytes, byteBundle.secondBytes) && Arrays.equals(this.thirdBytes, byteBundle.thirdBytes);
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hash(Long.valueOf(this.counter), Arrays.hashCode(this.firstBytes), Arrays.hashCode(this.secondBytes), Arrays.hashCode(this.thirdBytes));
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int iBeginHeader = ParcelWriter.beginHeader(parcel);
        // The ids 1 to 4 here must match the cases in ByteBundleCreator, or those fields are
        // skipped on read.
        ParcelWriter.writeLong(parcel, 1, this.counter);
        ParcelWriter.writeByteArray(parcel, 2, this.firstBytes, false);
        ParcelWriter.writeByteArray(parcel, 3, this.secondBytes, false);
        ParcelWriter.writeByteArray(parcel, 4, this.thirdBytes, false);
        ParcelWriter.finishHeader(parcel, iBeginHeader);
    }
}
