/*
 * Stand-in for the image loader's request target (Glide, outside code that Maven Central serves
 * only as an AAR). No image is loaded here, so nothing is delivered to it.
 */
package io.selmetor.spring.request;

public interface RequestTarget<R> {
}
