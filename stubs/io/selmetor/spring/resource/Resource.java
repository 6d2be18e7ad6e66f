/*
 * Stand-in for the image loader (Glide, outside code that Maven Central serves only as an AAR):
 * a loaded drawable held for reuse, with its size and its release.
 */
package io.selmetor.spring.resource;

public abstract class Resource<T> {
    protected final T drawable;

    public Resource(T drawable) {
        this.drawable = drawable;
    }

    public abstract Class<T> getResourceClass();

    public abstract int getSize();

    public abstract void recycle();
}
