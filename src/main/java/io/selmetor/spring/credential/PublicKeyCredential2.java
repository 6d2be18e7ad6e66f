/*
 * Immutable bundle of four required parts (response, type, rawId, descriptors) and seven optional
 * ones, parcelled under field ids 2 to 12. The attestation preference arrives as a string and is
 * held as an AttestationConveyancePreference. It leaves again as a string through its getter,
 * which writeToParcel uses. equals and hashCode treat descriptors and transports as sets and
 * compare rawId by content.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.ParcelWriter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class PublicKeyCredential2 extends ResultBase {

  @NonNull public static final Parcelable.Creator<io.selmetor.spring.credential.PublicKeyCredential2> CREATOR = new PublicKeyCredential2Creator();

  @NonNull public final KeyValueHint response;
  @NonNull public final NamedBlob type;
  @NonNull public final byte[] rawId;
  /**
   * Compared and hashed as a set, so order and repeats do not matter.
   */
  @NonNull public final List descriptors;
  @Nullable public final Double timeoutSeconds;
  @Nullable public final List transports;
  @Nullable public final CredentialSettings attachment;
  @Nullable public final Integer priority;
  @Nullable public final SimpleEntry extensionResults;
  /**
   * Stored as the enum; only the getter converts it back to a string.
   */
  @Nullable public final AttestationConveyancePreference attestationConveyancePreference;
  @Nullable public final AuthenticationExtensions authenticationExtensions;

  public PublicKeyCredential2(
      @NonNull KeyValueHint response,
      @NonNull NamedBlob type,
      @NonNull byte[] rawId,
      @NonNull List descriptors,
      @Nullable Double timeoutSeconds,
      @Nullable List transports,
      @Nullable CredentialSettings attachment,
      @Nullable Integer priority,
      @Nullable SimpleEntry extensionResults,
      @Nullable String attestationConveyancePreference,
      @Nullable AuthenticationExtensions authenticationExtensions) {
    // The four required parts pass through Preconditions.checkNotNull, and the optional ones are
    // stored as given, null included.
    this.response = Preconditions.checkNotNull(response);
    this.type = Preconditions.checkNotNull(type);
    this.rawId = Preconditions.checkNotNull(rawId);
    this.descriptors = Preconditions.checkNotNull(descriptors);
    this.timeoutSeconds = timeoutSeconds;
    this.transports = transports;
    this.attachment = attachment;
    this.priority = priority;
    this.extensionResults = extensionResults;
    // Converts the string to the enum via fromValue: "indirect" becomes INDIRECT and null stays
    // null. An unknown string such as "full" surfaces as an IllegalArgumentException wrapping
    // UnsupportedPreferenceException, because the constructor does not declare the checked
    // exception.
    if (attestationConveyancePreference != null) {
      try {
        this.attestationConveyancePreference = AttestationConveyancePreference.fromValue(attestationConveyancePreference);
      } catch (AttestationConveyancePreference.UnsupportedPreferenceException unsupportedPreferenceException) {
        throw new IllegalArgumentException(unsupportedPreferenceException);
      }
    } else {
      this.attestationConveyancePreference = null;
    }
    this.authenticationExtensions = authenticationExtensions;
  }

  @Nullable
  public Double getTimeoutSeconds() {
    return this.timeoutSeconds;
  }

  @Nullable
  public CredentialSettings getAttachment() {
    return this.attachment;
  }

  @NonNull
  public List<CredentialDescriptor> getDescriptors() {
    return this.descriptors;
  }

  @Nullable
  public SimpleEntry getExtensionResults() {
    return this.extensionResults;
  }

  @NonNull
  public byte[] getRawId() {
    return this.rawId;
  }

  @Nullable
  public Integer getPriority() {
    return this.priority;
  }

  @Nullable
  public String getAttestationConveyancePreference() {
    if (this.attestationConveyancePreference == null) {
      return null;
    }
    return this.attestationConveyancePreference.toString();
  }

  @NonNull
  public KeyValueHint getResponse() {
    return this.response;
  }

  @Nullable
  public AuthenticationExtensions getAuthenticationExtensions() {
    return this.authenticationExtensions;
  }

  @Nullable
  public List<ListItem> getTransports() {
    return this.transports;
  }

  @NonNull
  public NamedBlob getType() {
    return this.type;
  }

  @Override
  public boolean equals(@NonNull Object that) {
    if (!(that instanceof PublicKeyCredential2)) {
      return false;
    }
    PublicKeyCredential2 other = (PublicKeyCredential2) that;
    if (!ObjectUtils.equal(this.response, other.response)) {
      return false;
    }
    if (!ObjectUtils.equal(this.type, other.type)) {
      return false;
    }
    if (!Arrays.equals(this.rawId, other.rawId)) {
      return false;
    }
    if (!ObjectUtils.equal(this.timeoutSeconds, other.timeoutSeconds)) {
      return false;
    }
    // descriptors is dereferenced directly because the constructor requires it. containsAll in
    // both directions ignores order and repeats.
    if (!(this.descriptors.containsAll(other.descriptors) && other.descriptors.containsAll(this.descriptors))) {
      return false;
    }
    List list = this.transports;
    // transports may be null: both null passes, exactly one null fails, and otherwise the same
    // two-way containsAll test as for descriptors applies.
    if (list != null || other.transports != null) {
      if (list == null) {
        return false;
      }
      if (other.transports != null) {
        if (!(list.containsAll(other.transports) && other.transports.containsAll(this.transports))) {
          return false;
        }
      } else {
        return false;
      }
    }
    if (!ObjectUtils.equal(this.attachment, other.attachment) || !ObjectUtils.equal(this.priority, other.priority) || !ObjectUtils.equal(this.extensionResults, other.extensionResults) || !ObjectUtils.equal(this.attestationConveyancePreference, other.attestationConveyancePreference)) {
      return false;
    }
    return ObjectUtils.equal(this.authenticationExtensions, other.authenticationExtensions);
  }

  @Override
  public int hashCode() {
    // HashSet copies of descriptors and transports, plus Arrays.hashCode of rawId, mirror how
    // equals compares them, so equal instances hash alike; a null transports hashes as null.
    return ObjectUtils.hash(this.response, this.type, Integer.valueOf(Arrays.hashCode(this.rawId)), new HashSet(this.descriptors), this.timeoutSeconds, this.transports == null ? null : new HashSet(this.transports), this.attachment, this.priority, this.extensionResults, this.attestationConveyancePreference, this.authenticationExtensions);
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    // Ids 2 to 12 follow the constructor parameter order. Field 11 carries the preference as a
    // string, which is the same form the constructor takes.
    int start = ParcelWriter.beginHeader(dest);
    ParcelWriter.writeParcelable(dest, 2, getResponse(), flags, false);
    ParcelWriter.writeParcelable(dest, 3, getType(), flags, false);
    ParcelWriter.writeByteArray(dest, 4, getRawId(), false);
    ParcelWriter.writeTypedList(dest, 5, getDescriptors(), false);
    ParcelWriter.writeDoubleObject(dest, 6, getTimeoutSeconds(), false);
    ParcelWriter.writeTypedList(dest, 7, getTransports(), false);
    ParcelWriter.writeParcelable(dest, 8, getAttachment(), flags, false);
    ParcelWriter.writeIntegerObject(dest, 9, getPriority(), false);
    ParcelWriter.writeParcelable(dest, 10, getExtensionResults(), flags, false);
    ParcelWriter.writeString(dest, 11, getAttestationConveyancePreference(), false);
    ParcelWriter.writeParcelable(dest, 12, getAuthenticationExtensions(), flags, false);
    ParcelWriter.finishHeader(dest, start);
  }
}
