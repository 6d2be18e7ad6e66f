/*
 * Stand-in for Glide's GIF frame loader (Glide is an AAR no registry here serves): steps the
 * decoder through its frames on the main thread.
 */
package io.selmetor.spring.gif;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import io.selmetor.spring.decoder.GifDecoder;
import io.selmetor.spring.imageloader.RequestManagerRegistry;
import io.selmetor.spring.load.Transformation;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Steps a GIF decoder through its frames on the main thread while anyone is subscribed, shows each
 * frame for the delay the decoder gives, and tells subscribers when a new frame is ready.
 */
public class GifFrameLoader {
    public interface FrameCallback {
        void onFrameReady();
    }

    public final RequestManagerRegistry requestManager;
    public final GifDecoder gifDecoder;
    public final int width;
    public final int height;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<FrameCallback> callbacks = new ArrayList<>();
    public Transformation<Bitmap> transformation;
    public Bitmap firstFrame;
    public Bitmap current;
    public boolean running;

    public GifFrameLoader(RequestManagerRegistry requestManager, GifDecoder gifDecoder, int width, int height,
                          Transformation<Bitmap> transformation, Bitmap firstFrame) {
        this.requestManager = requestManager;
        this.gifDecoder = gifDecoder;
        this.width = width;
        this.height = height;
        setFrameTransformation(transformation, firstFrame);
    }

    /**
     * Accepts null for both arguments, unlike Glide, which rejects null; a null transformation
     * leaves each frame as the decoder gives it.
     */
    public void setFrameTransformation(Transformation<Bitmap> transformation, Bitmap firstFrame) {
        this.transformation = transformation;
        this.firstFrame = firstFrame;
    }

    /**
     * Subscribing a callback that is already subscribed is ignored here, while Glide throws
     * IllegalStateException.
     */
    public void subscribe(FrameCallback callback) {
        if (callbacks.contains(callback)) {
            return;
        }
        callbacks.add(callback);
        if (!running) {
            running = true;
            loadNextFrame();
        }
    }

    public void unsubscribe(FrameCallback callback) {
        callbacks.remove(callback);
        if (callbacks.isEmpty()) {
            stop();
        }
    }

    public void clear() {
        callbacks.clear();
        stop();
        current = null;
        gifDecoder.clear();
    }

    private void stop() {
        running = false;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Decodes each frame synchronously on the main thread, where Glide loads the next frame
     * through a request off the main thread.
     */
    private void loadNextFrame() {
        if (!running) {
            return;
        }
        gifDecoder.advance();
        Bitmap next = gifDecoder.getNextFrame();
        current = next == null || transformation == null ? next : transformation.transform(next, width, height);
        for (FrameCallback callback : new ArrayList<>(callbacks)) {
            callback.onFrameReady();
        }
        if (running) {
            handler.postDelayed(this::loadNextFrame, gifDecoder.getNextDelay());
        }
    }

    public Bitmap getFirstFrame() {
        return firstFrame;
    }

    public Bitmap getCurrentFrame() {
        return current != null ? current : firstFrame;
    }

    public int getCurrentIndex() {
        return current != null ? gifDecoder.getCurrentFrameIndex() : -1;
    }

    public ByteBuffer getBuffer() {
        return gifDecoder.getData();
    }

    public int getSize() {
        return gifDecoder.getByteSize();
    }

    public int getFrameCount() {
        return gifDecoder.getFrameCount();
    }

    public int getWidth() {
        return firstFrame.getWidth();
    }

    public int getHeight() {
        return firstFrame.getHeight();
    }
}
