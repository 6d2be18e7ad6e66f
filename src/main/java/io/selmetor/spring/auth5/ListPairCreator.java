/*
 * Rebuilds an ItemBundle from a Parcel holding two typed lists. Field id 1 holds PhoneFactorInfo
 * entries and id 2 holds EnrollmentInfo entries; other ids are skipped.
 */
package io.selmetor.spring.auth5;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.auth3.EnrollmentInfo;
import io.selmetor.spring.auth3.PhoneFactorInfo;
import io.selmetor.spring.parcel4.ParcelReader;

import java.util.ArrayList;

public final class ListPairCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readHeader(parcel);
      ArrayList phoneFactors = null;
      ArrayList enrollments = null;

      while (parcel.dataPosition() < end) {
         int header = ParcelReader.readRawInt(parcel);
         int field = ParcelReader.getType(header);
         // Any id other than 1 or 2 is skipped and the loop continues, and id 2 reads enrollments.
         // Only id 1 falls through to the phone factor read below. An id that never appears leaves
         // its list null.
         if (field != 1) {
            if (field != 2) {
               ParcelReader.skipField(parcel, header);
               continue;
            }
            enrollments = ParcelReader.readTypedList(parcel, header, EnrollmentInfo.CREATOR);
            continue;
         }
         phoneFactors = ParcelReader.readTypedList(parcel, header, PhoneFactorInfo.CREATOR);
      }

      ParcelReader.ensureAtEnd(parcel, end);
      return new ItemBundle(phoneFactors, enrollments);
   }

   @Override
   public final Object[] newArray(int count) {
      return new ItemBundle[count];
   }
}
