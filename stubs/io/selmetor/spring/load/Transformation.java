/*
 * Stand-in for the image loader (Glide, outside code that Maven Central serves only as an AAR):
 * a change applied to each decoded value, such as a resized frame.
 */
package io.selmetor.spring.load;

public interface Transformation<T> {
    T transform(T value, int outWidth, int outHeight);
}
