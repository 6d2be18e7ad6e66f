/*
 * Holds an optional list of credentials and treats it as a set when comparing and hashing: equals
 * uses containsAll in both directions, and hashCode hashes a HashSet copy. The list is parcelled
 * as one typed list in field 1; CREATOR is IntShortTripleListCreator.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

import java.util.HashSet;
import java.util.List;

public class ListExtension extends AbstractSafeParcelable {

  @NonNull public static final Parcelable.Creator<ListExtension> CREATOR = new IntShortTripleListCreator();

  @Nullable public final List credentials;

  public ListExtension(@Nullable List credentials) {
    this.credentials = credentials;
  }

  @Nullable
  public List<IntShortTriple> getCredentials() {
    return this.credentials;
  }

  @Override
  public boolean equals(@NonNull Object that) {
    if (!(that instanceof ListExtension)) {
      return false;
    }
    ListExtension other = (ListExtension) that;
    List list = this.credentials;
    if (list != null || other.credentials != null) {
      if (list == null) {
        return false;
      }
      if (other.credentials != null) {
        if (!(list.containsAll(other.credentials) && other.credentials.containsAll(list))) {
          return false;
        }
      } else {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    // A HashSet drops order and repeats just as equals does, so equal instances hash alike.
    return ObjectUtils.hash(this.credentials == null ? null : new HashSet(this.credentials));
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    int start = ParcelWriter.beginHeader(dest);
    ParcelWriter.writeTypedList(dest, 1, getCredentials(), false);
    ParcelWriter.finishHeader(dest, start);
  }
}
