/*
 * Static helpers: a lookup across parallel arrays, a resource lookup for the google_app_id string,
 * and a deep copy made by a Java serialization round trip.
 */
package io.selmetor.spring.analytics2;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import io.selmetor.spring.connection.Preconditions;

public final class Utils {
   /**
    * Returns the value at the first index whose key equals value, with null matching null, or null
    * when nothing matches. Only the shorter array's length is scanned, so keys {"a","b","c"} with
    * values {"1","2"} map "c" to null.
    */
   public static String mapValue(String value, String[] keys, String[] values) {
      Preconditions.checkNotNull(keys);
      Preconditions.checkNotNull(values);
      int length = Math.min(keys.length, values.length);

      for(int len = 0; len < length; ++len) {
         String key = keys[len];
         if((value == null && key == null) || (value != null && value.equals(key))) {
            return values[len];
         }
      }

      return null;
   }

   public static String getGoogleAppId(Context context, String appId, String source) {
      Preconditions.checkNotNull(context);
      // A null or empty source falls back to the package name from ResourceUtils.
      return ResourceUtils.getStringByName("google_app_id", context.getResources(),
              TextUtils.isEmpty(source) ? ResourceUtils.getResourcePackageName2(context) : source);
   }

   /**
    * Null input returns null. The whole object graph must be Serializable, because
    * NotSerializableException is an IOException and also yields null. Runtime exceptions pass
    * through.
    */
   public static Object deepCopy(Object value) {
      if (value == null) {
         return null;
      }
      try {
         ObjectOutputStream outputStream = null;
         ObjectInputStream inputStream = null;
         Object copied;
         try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            outputStream = new ObjectOutputStream(byteArrayOutputStream);
            outputStream.writeObject(value);
            outputStream.flush();
            inputStream = new ObjectInputStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()));
            copied = inputStream.readObject();
         } catch (Throwable e) {
            // release the streams before passing the failure on
            if (outputStream != null) {
               outputStream.close();
            }

            if (inputStream != null) {
               inputStream.close();
            }
            throw e;
         }
         // On success both streams are closed here; on failure, the catch block above closed
         // whichever streams had been opened.
         outputStream.close();
         inputStream.close();
         return copied;
      } catch (IOException | ClassNotFoundException e) {
         // Any IO or class-resolution failure returns null, so callers cannot tell a failure from
         // a null input.
         return null;
      }
   }
}
