/*
 * Stand-in for the image loader's component registry (Glide, outside code that Maven Central
 * serves only as an AAR) that an app module may add components to; none are added here.
 */
package io.selmetor.spring.registry;

public class RequestConfig {
}
