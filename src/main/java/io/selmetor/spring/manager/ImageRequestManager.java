/*
 * Request manager that hands out ImageRequestBuilder instances and keeps its request options as
 * the ImageRequestOptions subclass.
 */
package io.selmetor.spring.manager;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.selmetor.spring.imageloader.RequestManagerBase;
import io.selmetor.spring.imageloader.RequestManagerRegistry;
import io.selmetor.spring.request.BaseImageOptions;
import io.selmetor.spring.tracking.RequestKey;
import io.selmetor.spring.tracking.RequestOptionsType;

import java.io.File;

public class ImageRequestManager extends RequestManagerBase {
   public ImageRequestManager(@NonNull RequestManagerRegistry req, @NonNull RequestKey resp, @NonNull RequestOptionsType context, @NonNull Context annotation) {
      super(req, resp, context, annotation);
   }

   @CheckResult
   @NonNull
   public ImageRequestBuilder<File> asFile() {
      // The cast throws ClassCastException unless the base fileRequest produced an
      // ImageRequestBuilder.
      return (ImageRequestBuilder)super.fileRequest();
   }

   @Override
   @CheckResult
   @NonNull
   public <ResourceType> ImageRequestBuilder<ResourceType> asResource(@NonNull Class<ResourceType> cl) {
      // Builds the subclass directly with the inherited registry and context, so typed builders
      // from here are ImageRequestBuilder.
      return new ImageRequestBuilder<>(registry, this, cl, context);
   }

   @Override
   @CheckResult
   @NonNull
   public ImageRequestBuilder<Bitmap> asBitmap() {
      return (ImageRequestBuilder)super.asBitmap();
   }

   @Override
   public void setRequestOptions(@NonNull BaseImageOptions job) {
      // Options already of this subclass pass through; any other options are copied onto a fresh
      // ImageRequestOptions through apply, so the base receives this subclass in both branches.
      if (job instanceof ImageRequestOptions) {
         super.setRequestOptions(job);
      } else {
         super.setRequestOptions((new ImageRequestOptions()).apply(job));
      }

   }
}
