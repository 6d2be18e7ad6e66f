/*
 * Looks up the request manager for a context through the registry and casts it, throwing
 * ClassCastException if it is another manager type.
 */
package io.selmetor.spring.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import io.selmetor.spring.imageloader.RequestManagerRegistry;

public final class ImageRequests {
   @NonNull
   public static ImageRequestManager requestManagerFor(@NonNull Context context) {
      return (ImageRequestManager)RequestManagerRegistry.getRequestManager(context);
   }
}
