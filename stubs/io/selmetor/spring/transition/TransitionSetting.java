/*
 * Stand-in for the image loader's transition options (Glide, outside code that Maven Central
 * serves only as an AAR). No image is loaded here, so no transition runs.
 */
package io.selmetor.spring.transition;

public interface TransitionSetting {
}
