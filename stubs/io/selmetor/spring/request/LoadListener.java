/*
 * Stand-in for the image loader's request listener (Glide, outside code that Maven Central serves
 * only as an AAR). No image is loaded here, so it is never called.
 */
package io.selmetor.spring.request;

public interface LoadListener<R> {
}
