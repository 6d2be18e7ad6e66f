package io.selmetor.spring.credential;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

import java.util.Arrays;

/**
 * Request options sent on behalf of a browser: the options, the origin and the client data hash,
 * as ids 2 to 4.
 */
public class UriBundle extends AbstractSafeParcelable {
  @NonNull public static final Parcelable.Creator<UriBundle> CREATOR = new UriBundleCreator();

  @Nullable public final ExtendedBundle options;
  @Nullable public final Uri origin;
  @Nullable public final byte[] clientDataHash;

  public UriBundle(@Nullable ExtendedBundle options, @Nullable Uri origin, @Nullable byte[] clientDataHash) {
    this.options = options;
    this.origin = origin;
    this.clientDataHash = clientDataHash;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (!(obj instanceof UriBundle)) {
      return false;
    }
    UriBundle other = (UriBundle) obj;
    return ObjectUtils.equal(this.options, other.options) && ObjectUtils.equal(this.origin, other.origin)
        && Arrays.equals(this.clientDataHash, other.clientDataHash);
  }

  @Override
  public int hashCode() {
    return ObjectUtils.hash(this.options, this.origin, Arrays.hashCode(this.clientDataHash));
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    int start = ParcelWriter.beginHeader(dest);
    ParcelWriter.writeParcelable(dest, 2, this.options, flags, false);
    ParcelWriter.writeParcelable(dest, 3, this.origin, flags, false);
    ParcelWriter.writeByteArray(dest, 4, this.clientDataHash, false);
    ParcelWriter.finishHeader(dest, start);
  }
}
