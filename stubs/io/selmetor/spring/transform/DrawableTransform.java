/*
 * Stand-in for an image loader transformation (Glide, outside code that Maven Central serves only
 * as an AAR). No image is loaded here, so it is never run.
 */
package io.selmetor.spring.transform;

public interface DrawableTransform {
}
