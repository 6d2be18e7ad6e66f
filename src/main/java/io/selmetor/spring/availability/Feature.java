package io.selmetor.spring.availability;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

/**
 * A named feature with a version.
 */
public class Feature extends AbstractSafeParcelable {
  @NonNull
  public static final Parcelable.Creator<Feature> CREATOR = new TimedTokenCreator();

  /**
   * The name of a feature.
   */
  public final String name;

  /**
   * The older form of the version; -1 when only {@link #version} is set.
   */
  @Deprecated
  public final int legacyVersion;

  /**
   * The version; when -1, {@link #legacyVersion} is used instead.
   */
  public final long version;

  @Override
  public final boolean equals(@Nullable Object o) {
    if (o instanceof Feature) {
      Feature qo = (Feature) o;
      return ((getName() != null && getName().equals(qo.getName()))
        || (getName() == null && qo.getName() == null)) && getVersion() == qo.getVersion();
    }

    return false;
  }

  @Override
  public final int hashCode() {
    return ObjectUtils.hash(getName(), getVersion());
  }

  @NonNull
  @Override
  public final String toString() {
    ObjectUtils.ToStringBuilder helper = ObjectUtils.toStringHelper(this);
    helper.add("name", getName());
    helper.add("version", getVersion());
    return helper.toString();
  }

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    int start = ParcelWriter.beginObjectHeader(dest);
    ParcelWriter.writeString(dest, 1, getName(), false);
    ParcelWriter.writeInt(dest, 2, legacyVersion);
    ParcelWriter.writeLong(dest, 3, getVersion());
    ParcelWriter.finishObjectHeader(dest, start);
  }

  /**
   * Constructs a new Feature with name, legacy version and version.
   */
  public Feature(@NonNull String name, int legacyVersion, long version) {
    this.name = name;
    this.legacyVersion = legacyVersion;
    this.version = version;
  }

  public Feature(@NonNull String name, long version) {
    this.name = name;
    this.version = version;
    legacyVersion = -1;
  }

  /**
   * Gets the name of the feature.
   */
  @NonNull
  public String getName() {
    return name;
  }

  /**
   * Gets the version, falling back to the legacy version when the version is -1.
   */
  public long getVersion() {
    return version == -1 ? legacyVersion : version;
  }
}
