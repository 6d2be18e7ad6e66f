/*
 * Stand-in for the image loader (Glide, outside code that Maven Central serves only as an AAR):
 * the pixel format decoded images are asked for.
 */
package io.selmetor.spring.load;

public enum DecodeFormat {
    DEFAULT
}
