/*
 * Stand-in for the image loader (Glide, outside code that Maven Central serves only as an AAR):
 * a named load option and the value it takes when a request does not set it.
 */
package io.selmetor.spring.load;

public final class Option<T> {
    public final String key;
    public final T defaultValue;

    private Option(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public static <T> Option<T> create(String key, T defaultValue) {
        return new Option<>(key, defaultValue);
    }
}
