/*
 * Stand-in for the string-obfuscation library that decodes the app's hidden strings. It decodes
 * nothing: every hidden string is empty here.
 */
package io.selmetor.spring.codec;

public final class ByteStringDecoder {
    public String decode(byte[] data, byte[] key) {
        return "";
    }
}
