/*
 * Stand-in for the image loader's option set (Glide, outside code that Maven Central serves only
 * as an AAR): the options of RequestOptionsApplier, as a set of its own.
 */
package io.selmetor.spring.request;

import io.selmetor.spring.imageloader.RequestOptionsApplier;

public class BaseImageOptions extends RequestOptionsApplier<BaseImageOptions> {
}
