/*
 * Stand-in for one of the values the image loader (Glide, outside code that Maven Central serves
 * only as an AAR) makes a request manager with; it carries nothing here.
 */
package io.selmetor.spring.tracking;

public class RequestOptionsType {
}
