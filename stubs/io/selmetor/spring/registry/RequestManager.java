/*
 * Stand-in for the image loader's builder (Glide, outside code that Maven Central serves only as
 * an AAR) that an app module may set options on before the loader is made; none are set here.
 */
package io.selmetor.spring.registry;

public class RequestManager {
}
