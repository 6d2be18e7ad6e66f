/*
 * Request builder whose overrides only call the base method and narrow the return type to
 * ImageRequestBuilder. A chain such as load, then overrideSize, then listener therefore keeps this
 * type without casts at the call site. Each override casts the base result, so the call works only
 * while the base returns an ImageRequestBuilder; any other type makes it throw ClassCastException.
 */
package io.selmetor.spring.manager;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import io.selmetor.spring.imageloader.RequestBuilderBase;
import io.selmetor.spring.imageloader.RequestManagerBase;
import io.selmetor.spring.imageloader.RequestManagerRegistry;
import io.selmetor.spring.imageloader.RequestOptionsApplier;
import io.selmetor.spring.request.LoadListener;
import io.selmetor.spring.request.RequestTarget;
import io.selmetor.spring.transform.DrawableTransform;
import io.selmetor.spring.transform.ImageTransform;
import io.selmetor.spring.transition.TransitionSetting;

import java.io.File;

/**
 * Cloneable is declared here so clone can copy a builder; most chaining methods carry CheckResult,
 * marking the returned builder as the value callers should keep.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilderBase<TranscodeType> implements Cloneable {
   /**
    * The parameters crop, manager, myURL and serialNumber go to the base constructor unchanged and
    * in that order; the Class argument fixes TranscodeType.
    */
   public ImageRequestBuilder(@NonNull RequestManagerRegistry crop, @NonNull RequestManagerBase manager, @NonNull Class<TranscodeType> myURL, @NonNull Context serialNumber) {
      super(crop, manager, myURL, serialNumber);
   }

   @Override
   @CheckResult
   @NonNull
   public ImageRequestBuilder<TranscodeType> apply(@NonNull RequestOptionsApplier value) {
      return (ImageRequestBuilder)super.apply(value);
   }

   @Override
   @CheckResult
   @NonNull
   public ImageRequestBuilder<TranscodeType> load(@Nullable File c) {
      return (ImageRequestBuilder)super.load(c);
   }

   @Override
   @CheckResult
   @NonNull
   public ImageRequestBuilder<TranscodeType> into(@NonNull RequestTarget<?> baos) {
      return (ImageRequestBuilder)super.into(baos);
   }

   @Override
   @CheckResult
   @NonNull
   public ImageRequestBuilder<TranscodeType> thumbnail(@FloatRange(from = 0.0D,to = 1.0D) float multiplier) {
      // The 0 to 1 range is a lint annotation only; nothing in this override checks the value at
      // run time.
      return (ImageRequestBuilder)super.thumbnail(multiplier);
   }

   @Override
   @CheckResult
   @NonNull
   public ImageRequestBuilder<TranscodeType> loadModel(@Nullable Object model) {
      return (ImageRequestBuilder)super.loadModel(model);
   }

   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> clone() {
      // Object.clone needs the Cloneable marker on this class; the cast narrows the copy back to
      // this subclass.
      return (ImageRequestBuilder)super.clone();
   }

   @Override
   @CheckResult
   @NonNull
   public ImageRequestBuilder<TranscodeType> dontTransition(boolean value) {
      return (ImageRequestBuilder)super.dontTransition(value);
   }

   @Override
   @NonNull
   public ImageRequestBuilder<TranscodeType> lockOptions() {
      // The base result is discarded and this is returned, so no cast is needed and the same
      // builder always comes back.
      super.lockOptions();
      return this;
   }

   @Override
   @CheckResult
   @NonNull
   public ImageRequestBuilder<TranscodeType> overrideSize(int width, int height) {
      return (ImageRequestBuilder)super.overrideSize(width, height);
   }

   @Override
   @CheckResult
   @NonNull
   public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean script) {
      return (ImageRequestBuilder)super.skipMemoryCache(script);
   }

   @Override
   @CheckResult
   @NonNull
   public ImageRequestBuilder<TranscodeType> transition(@NonNull TransitionSetting tabBar) {
      return (ImageRequestBuilder)super.transition(tabBar);
   }

   @Override
   @CheckResult
   @NonNull
   public ImageRequestBuilder<TranscodeType> listener(@Nullable LoadListener<TranscodeType> crop) {
      // The listener is typed to TranscodeType, so it is declared for results of the builder's own
      // type.
      return (ImageRequestBuilder)super.listener(crop);
   }

   @Override
   @CheckResult
   @NonNull
   public ImageRequestBuilder<TranscodeType> transform(@NonNull DrawableTransform transformation) {
      return (ImageRequestBuilder)super.transform(transformation);
   }

   @Override
   @CheckResult
   @NonNull
   public ImageRequestBuilder<TranscodeType> placeholder(@DrawableRes @Nullable @RawRes Integer defaultValue) {
      // A null Integer is accepted; the annotations allow either a drawable or a raw resource id.
      return (ImageRequestBuilder)super.placeholder(defaultValue);
   }

   @Override
   @CheckResult
   @NonNull
   public ImageRequestBuilder<TranscodeType> errorRes(int threw) {
      // Takes a plain int where placeholder takes a nullable Integer, so no null can be passed
      // here.
      return (ImageRequestBuilder)super.errorRes(threw);
   }

   @Override
   @CheckResult
   @NonNull
   public ImageRequestBuilder<TranscodeType> bitmapTransform(@NonNull ImageTransform<Bitmap> listener) {
      return (ImageRequestBuilder)super.bitmapTransform(listener);
   }

   @Override
   @CheckResult
   @NonNull
   public ImageRequestBuilder<TranscodeType> asType(@NonNull Class<?> browser) {
      return (ImageRequestBuilder)super.asType(browser);
   }
}
