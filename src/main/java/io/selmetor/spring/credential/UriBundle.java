/*
 * Bundles request options with the requesting origin and a client data hash and writes them as ids
 * 2 to 4 inside one header. UriBundleCreator is the reader, and every field may be null.
 */
package io.selmetor.spring.credential;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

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
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    int start = ParcelWriter.beginHeader(dest);
    // options and origin are both Parcelable and are passed the caller's flags, while
    // clientDataHash goes in as raw bytes.
    ParcelWriter.writeParcelable(dest, 2, this.options, flags, false);
    ParcelWriter.writeParcelable(dest, 3, this.origin, flags, false);
    ParcelWriter.writeByteArray(dest, 4, this.clientDataHash, false);
    // Must come after every field write, so that the block opened at start covers ids 2 to 4.
    ParcelWriter.finishHeader(dest, start);
  }
}
