/*
 * Rebuilds a UserAccount from a Parcel written as tagged fields. Each field header is read and its
 * id is taken with ParcelReader.getType. The matching reader, with the right CREATOR, then fills
 * one local. After the loop, the locals are passed to the UserAccount constructor, so fields may
 * appear in the parcel in any order.
 */
package io.selmetor.spring.auth5;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzadu;

import io.selmetor.spring.auth3.OAuthCredential;
import io.selmetor.spring.parcel4.ParcelReader;

import java.util.ArrayList;

public final class CredentialParcelCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // readHeader gives the end offset of this object's data, and the loop stops at that offset.
      int end = ParcelReader.readHeader(parcel);
      // Fields absent from the parcel keep these defaults: null for objects and false for flag.
      zzadu tokenResponse = null;
      boolean flag = false;
      ProviderUserInfo primaryInfo = null;
      String firstText = null;
      String secondText = null;
      ArrayList infoList = null;
      ArrayList<String> stringList = null;
      String thirdText = null;
      Boolean flagObject = null;
      UserMetadata metadata = null;
      OAuthCredential credential = null;
      ItemBundle bundle = null;

      while(parcel.dataPosition() < end) {
         int header = ParcelReader.readRawInt(parcel);
         // Ids 1 to 12 map to constructor arguments in the same order. If an id appears twice, the
         // later value overwrites the earlier one.
         switch(ParcelReader.getType(header)) {
         case 1:
            tokenResponse = ParcelReader.readParcelable(parcel, header, zzadu.CREATOR);
            break;
         case 2:
            primaryInfo = ParcelReader.readParcelable(parcel, header, ProviderUserInfo.CREATOR);
            break;
         case 3:
            firstText = ParcelReader.readString(parcel, header);
            break;
         case 4:
            secondText = ParcelReader.readString(parcel, header);
            break;
         case 5:
            infoList = ParcelReader.readTypedList(parcel, header, ProviderUserInfo.CREATOR);
            break;
         case 6:
            stringList = ParcelReader.readStringList(parcel, header);
            break;
         case 7:
            thirdText = ParcelReader.readString(parcel, header);
            break;
         case 8:
            flagObject = ParcelReader.readBooleanObject(parcel, header);
            break;
         case 9:
            metadata = ParcelReader.readParcelable(parcel, header, UserMetadata.CREATOR);
            break;
         case 10:
            flag = ParcelReader.readBoolean(parcel, header);
            break;
         case 11:
            credential = ParcelReader.readParcelable(parcel, header, OAuthCredential.CREATOR);
            break;
         case 12:
            bundle = ParcelReader.readParcelable(parcel, header, ItemBundle.CREATOR);
            break;
         default:
            // Unknown ids are skipped rather than rejected, so a parcel with extra fields still
            // loads.
            ParcelReader.skipField(parcel, header);
         }
      }

      ParcelReader.ensureAtEnd(parcel, end);
      return new UserAccount(tokenResponse, primaryInfo, firstText, secondText, infoList, stringList, thirdText, flagObject, metadata, flag, credential, bundle);
   }

   @Override
   public final Object[] newArray(int count) {
      // Returns an array of count null slots, typed as UserAccount to match createFromParcel.
      return new UserAccount[count];
   }
}
