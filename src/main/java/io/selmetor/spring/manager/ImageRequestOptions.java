/*
 * Options object whose overrides call the base method and narrow the return type to
 * ImageRequestOptions, so chained option calls keep this type. Each cast succeeds only when the
 * base hands back an ImageRequestOptions; lockOptions instead returns this directly.
 */
package io.selmetor.spring.manager;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import io.selmetor.spring.imageloader.RequestOptionsApplier;
import io.selmetor.spring.request.BaseImageOptions;
import io.selmetor.spring.request.RequestTarget;
import io.selmetor.spring.transform.DrawableTransform;
import io.selmetor.spring.transform.ImageTransform;
import io.selmetor.spring.transition.TransitionSetting;

public final class ImageRequestOptions extends BaseImageOptions implements Cloneable {
   @Override
   @CheckResult
   @NonNull
   public ImageRequestOptions dontTransition(boolean value) {
      return (ImageRequestOptions)super.dontTransition(value);
   }

   @Override
   @CheckResult
   @NonNull
   public ImageRequestOptions transition(@NonNull TransitionSetting setting) {
      return (ImageRequestOptions)super.transition(setting);
   }

   @Override
   @CheckResult
   @NonNull
   public ImageRequestOptions into(@NonNull RequestTarget<?> options) {
      return (ImageRequestOptions)super.into(options);
   }

   /**
    * Final because Java permits SafeVarargs on an instance method only when it is final or
    * private; the annotation suppresses the generic varargs warning for callers.
    */
   @Override
   @SafeVarargs
   @CheckResult
   @NonNull
   public final ImageRequestOptions bitmapTransforms(@NonNull ImageTransform<Bitmap>... transforms) {
      return (ImageRequestOptions)super.bitmapTransforms(transforms);
   }

   @Override
   @CheckResult
   @NonNull
   public ImageRequestOptions overrideSize(int width, int height) {
      // Width and height are passed on as given; this override adds no check on their values.
      return (ImageRequestOptions)super.overrideSize(width, height);
   }

   @Override
   @NonNull
   public ImageRequestOptions autoClone() {
      return (ImageRequestOptions)super.autoClone();
   }

   @Override
   @CheckResult
   @NonNull
   public ImageRequestOptions skipMemoryCache(boolean skip) {
      return (ImageRequestOptions)super.skipMemoryCache(skip);
   }

   @Override
   @CheckResult
   @NonNull
   public ImageRequestOptions apply(@NonNull RequestOptionsApplier value) {
      return (ImageRequestOptions)super.apply(value);
   }

   @Override
   @CheckResult
   @NonNull
   public ImageRequestOptions thumbnail(@FloatRange(from = 0.0D,to = 1.0D) float multiplier) {
      // The 0 to 1 bound is a lint hint; no run-time check happens in this override.
      return (ImageRequestOptions)super.thumbnail(multiplier);
   }

   @Override
   @CheckResult
   @NonNull
   public ImageRequestOptions asType(@NonNull Class<?> type) {
      return (ImageRequestOptions)super.asType(type);
   }

   @Override
   @CheckResult
   @NonNull
   public ImageRequestOptions bitmapTransform(@NonNull ImageTransform<Bitmap> transform) {
      return (ImageRequestOptions)super.bitmapTransform(transform);
   }

   @Override
   @NonNull
   public ImageRequestOptions lockOptions() {
      // Returns this rather than the base result, so no cast is needed and the same object comes
      // back.
      super.lockOptions();
      return this;
   }

   @Override
   @CheckResult
   @NonNull
   public ImageRequestOptions transform(@NonNull DrawableTransform transformation) {
      return (ImageRequestOptions)super.transform(transformation);
   }

   @Override
   @CheckResult
   public ImageRequestOptions clone() {
      // Object.clone needs the Cloneable marker declared on this class; the cast narrows the copy
      // to this subclass.
      return (ImageRequestOptions)super.clone();
   }
}
