/*
 * Stand-in for the image loader (Glide, outside code that Maven Central serves only as an AAR):
 * a resource that prepares itself before it is first used.
 */
package io.selmetor.spring.lifecycle;

public interface Initializable {
    void initialize();
}
