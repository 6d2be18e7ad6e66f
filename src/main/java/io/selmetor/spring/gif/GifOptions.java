/*
 * Declares two string-keyed options, defaulting to DecodeFormat.DEFAULT and to animation left
 * enabled (false).
 */
package io.selmetor.spring.gif;

import io.selmetor.spring.load.DecodeFormat;
import io.selmetor.spring.load.Option;

public final class GifOptions {
    public static final
    Option<DecodeFormat> DECODE_FORMAT = Option
            .create("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.DEFAULT);
    public static final
    Option<Boolean> DISABLE_ANIMATION = Option
            .create("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);
}
