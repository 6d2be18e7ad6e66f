/*
 * Holds a byte array with a name and a mime type; the constructor stores path as name and query as
 * mimeType, keeping the array reference as passed.
 */
package io.selmetor.spring.analytics2;

public final class RawPayload {
    public final byte[] data;
    public final String mimeType;
    public final String name;

    public RawPayload(byte[] bytes, String path, String query) {
        this.data = bytes;
        this.name = path;
        this.mimeType = query;
    }
}
