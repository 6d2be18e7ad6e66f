/*
 * Immutable holder that compares and serialises ten optional extension values as one unit. Each
 * field is set once in the constructor and may be null. equals and hashCode cover all ten fields,
 * and writeToParcel writes them inside one header block with field ids 2 to 11.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

public class AuthenticationExtensions extends AbstractSafeParcelable {

  @NonNull public static final Parcelable.Creator<io.selmetor.spring.credential.AuthenticationExtensions> CREATOR = new AuthenticationExtensionsCreator();
  @Nullable public final ResponseJson appId;
  @Nullable public final BooleanExtension credProps;
  @Nullable public final ByteBundleList byteBundles;
  @Nullable public final BooleanValue booleanValue;
  @Nullable public final LongValue longValue;
  @Nullable public final BooleanFlag booleanFlag;
  @Nullable public final FlagHolder flagHolder;
  @Nullable public final TextValue textValue;
  @Nullable public final CredPropsExtension credPropsExtension;
  @Nullable public final WindowPart windowPart;

  /**
   * The parameter order (appId, byteBundles, credProps, ...) differs from the field declaration
   * order, which puts credProps before byteBundles, so callers passing arguments by position must
   * follow the parameter list.
   */
  public AuthenticationExtensions(
      @Nullable ResponseJson appId,
      @Nullable ByteBundleList byteBundles,
      @Nullable BooleanExtension credProps,
      @Nullable BooleanValue booleanValue,
      @Nullable LongValue longValue,
      @Nullable BooleanFlag booleanFlag,
      @Nullable FlagHolder flagHolder,
      @Nullable TextValue textValue,
      @Nullable CredPropsExtension credPropsExtension,
      @Nullable WindowPart windowPart) {
    this.appId = appId;
    this.credProps = credProps;
    this.byteBundles = byteBundles;
    this.booleanValue = booleanValue;
    this.longValue = longValue;
    this.booleanFlag = booleanFlag;
    this.flagHolder = flagHolder;
    this.textValue = textValue;
    this.credPropsExtension = credPropsExtension;
    this.windowPart = windowPart;
  }

  @Nullable
  public ResponseJson getAppId() {
    return this.appId;
  }

  @Nullable
  public BooleanExtension getCredProps() {
    return this.credProps;
  }

  @Override
  public boolean equals(@NonNull Object that) {
    if (!(that instanceof AuthenticationExtensions)) {
      return false;
    }
    AuthenticationExtensions other = (AuthenticationExtensions) that;
    if (ObjectUtils.equal(this.appId, other.appId) && ObjectUtils.equal(this.byteBundles, other.byteBundles) && ObjectUtils.equal(this.credProps, other.credProps) && ObjectUtils.equal(this.booleanValue, other.booleanValue) && ObjectUtils.equal(this.longValue, other.longValue) && ObjectUtils.equal(this.booleanFlag, other.booleanFlag) && ObjectUtils.equal(this.flagHolder, other.flagHolder) && ObjectUtils.equal(this.textValue, other.textValue) && ObjectUtils.equal(this.credPropsExtension, other.credPropsExtension) && ObjectUtils.equal(this.windowPart, other.windowPart)) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes the same ten fields that equals compares, so equal objects hash alike.
    return ObjectUtils.hash(this.appId, this.byteBundles, this.credProps, this.booleanValue, this.longValue, this.booleanFlag, this.flagHolder, this.textValue, this.credPropsExtension, this.windowPart);
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    // beginHeader returns the start position that finishHeader needs to close the block, so every
    // field write must sit between the two calls.
    int start = ParcelWriter.beginHeader(dest);
    // Ids follow the constructor parameter order, not the field order: appId is 2, byteBundles 3,
    // credProps 4, and so on up to windowPart at 11. Changing an id changes which field a reader
    // finds under it.
    ParcelWriter.writeParcelable(dest, 2, getAppId(), flags, false);
    ParcelWriter.writeParcelable(dest, 3, this.byteBundles, flags, false);
    ParcelWriter.writeParcelable(dest, 4, getCredProps(), flags, false);
    ParcelWriter.writeParcelable(dest, 5, this.booleanValue, flags, false);
    ParcelWriter.writeParcelable(dest, 6, this.longValue, flags, false);
    ParcelWriter.writeParcelable(dest, 7, this.booleanFlag, flags, false);
    ParcelWriter.writeParcelable(dest, 8, this.flagHolder, flags, false);
    ParcelWriter.writeParcelable(dest, 9, this.textValue, flags, false);
    ParcelWriter.writeParcelable(dest, 10, this.credPropsExtension, flags, false);
    ParcelWriter.writeParcelable(dest, 11, this.windowPart, flags, false);
    ParcelWriter.finishHeader(dest, start);
  }
}
