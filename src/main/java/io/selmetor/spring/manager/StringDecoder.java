/*
 * Static front for one shared ByteStringDecoder; both byte arrays are passed to it unchanged.
 */
package io.selmetor.spring.manager;

import io.selmetor.spring.codec.ByteStringDecoder;

public final class StringDecoder {
    public static final ByteStringDecoder decoder = new ByteStringDecoder();

    public static String decode(final byte[] b1, final byte[] b2) {
        return decoder.decode(b1, b2);
    }
}
