/*
 * Holds a token binding status and an optional id. The public constructor takes the status as a
 * string and turns it into a SimpleEntryType, so an instance holds one of the three known
 * statuses. writeToParcel writes the status back as its string at id 2 and the id at id 3.
 * Equality compares the status constant by identity and the id with a null-aware equal.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

/**
 * Token binding: a status string (one of {@link SimpleEntryType}) and an optional id, written as
 * ids 2 and 3.
 */
public class SimpleEntry extends AbstractSafeParcelable {
  @NonNull public static final Parcelable.Creator<SimpleEntry> CREATOR = new SimpleEntryCreator();

  /**
   * Never null after construction, because fromValue either returns a constant or throws.
   */
  @NonNull public final SimpleEntryType status;
  @Nullable public final String id;

  /**
   * A status string that SimpleEntryType rejects is rethrown as IllegalArgumentException.
   */
  public SimpleEntry(@NonNull String status, @Nullable String id) {
    try {
      // For example, "present" maps to PRESENT, while "Present" or null throws
      // SimpleEntryException inside fromValue.
      this.status = SimpleEntryType.fromValue(status);
    } catch (SimpleEntryException e) {
      throw new IllegalArgumentException(e);
    }
    this.id = id;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (!(obj instanceof SimpleEntry)) {
      return false;
    }
    SimpleEntry other = (SimpleEntry) obj;
    // == is enough for the status because each enum constant is a single instance.
    return this.status == other.status && ObjectUtils.equal(this.id, other.id);
  }

  @Override
  public int hashCode() {
    return ObjectUtils.hash(this.status, this.id);
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    int start = ParcelWriter.beginHeader(dest);
    // toString gives the wire string, for example "not-supported" for NOT_SUPPORTED, which is a
    // form the constructor accepts again.
    ParcelWriter.writeString(dest, 2, this.status.toString(), false);
    ParcelWriter.writeString(dest, 3, this.id, false);
    ParcelWriter.finishHeader(dest, start);
  }

  public static class SimpleEntryException extends Exception {
    public SimpleEntryException(@NonNull String status) {
      super(String.format("TokenBindingStatus %s not supported", status));
    }
  }

  /** Token binding status keyed by its wire string. */
  public enum SimpleEntryType implements Parcelable {
    @NonNull PRESENT("present"),
    @NonNull SUPPORTED("supported"),
    @NonNull NOT_SUPPORTED("not-supported");

    /**
     * The creator for the enum itself, separate from SimpleEntry.CREATOR, which reads the whole
     * entry.
     */
    @NonNull public static final Creator<SimpleEntryType> CREATOR = new EnumTypeCreator();

    @NonNull public final String value;

    SimpleEntryType(String value) {
      this.value = value;
    }

    @NonNull
    public static SimpleEntryType fromValue(@Nullable String value) throws SimpleEntryException {
      for (SimpleEntryType type : values()) {
        if (type.value.equals(value)) {
          return type;
        }
      }
      throw new SimpleEntryException(value);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
      dest.writeString(this.value);
    }

    @NonNull
    @Override
    public String toString() {
      return this.value;
    }
  }
}
