/*
 * Stand-in for the image loader (Glide, outside code that Maven Central serves only as an AAR):
 * a decoder that steps through the frames of one GIF.
 */
package io.selmetor.spring.decoder;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public interface GifDecoder {
    int getFrameCount();

    int getCurrentFrameIndex();

    void advance();

    /** Milliseconds to show the current frame for. */
    int getNextDelay();

    Bitmap getNextFrame();

    ByteBuffer getData();

    int getByteSize();

    void clear();
}
