/*
 * Exporter contract: getType returns an int type, and exportBytes and exportFile write an image
 * from bytes or from a file to a stream, throwing IOException.
 */
package io.selmetor.spring.export;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;

public interface Exporter {
     int getType();
     void exportBytes(Context context, byte[] image, OutputStream outputStream, int width, int height, int left, int top, boolean fill, int backgroundColor) throws IOException;
    void exportFile(Context context, String file, OutputStream outputStream, int width, int height, int left, int top, boolean fill, int backgroundColor, int format) throws IOException;
}
