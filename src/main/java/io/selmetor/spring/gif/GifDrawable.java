package io.selmetor.spring.gif;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.decoder.GifDecoder;
import io.selmetor.spring.load.Transformation;
import io.selmetor.spring.imageloader.RequestManagerRegistry;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** An animated drawable that draws the frames of a {@link GifFrameLoader}. */
public class GifDrawable extends Drawable implements GifFrameLoader.FrameCallback, Animatable, Animatable2Compat {
    @Override
    public void onFrameReady() {
        // With no root callback left, stop() unsubscribes from the frame loader, so no further
        // frames are decoded.
        if (getRootCallback() == null) {
            // Nothing is attached to draw into any more, so stop the animation.
            stop();
            invalidateSelf();
            return;
        }
        invalidateSelf();
        // A loop counts as done when the frame just shown is the last one; with 10 frames that is
        // index 9.
        if (getCurrentFrameIndex() == getFrameCount() - 1) {
            ++completedLoops;
        }
        // A maximum of -1 means loop forever.
        if (maxLoops != -1 && completedLoops >= maxLoops) {
            // If we've finished looping the right number of times, notify the callbacks.
            notifyAnimationEnd();
            // Listeners are told of the end before stop() clears isStarted and unsubscribes.
            stop();
        }
    }
    @Override
    public boolean isRunning() {
        return running;
    }
    public void recycle() {
        // The flag is set before the loader is cleared, so draw() returns early and never draws a
        // cleared frame.
        this.isRecycled = true;
        this.state.frameLoader.clear();  //如果是 Recycled状态，也意味着清空了
    }
    public void setFrameTransformation(Transformation<Bitmap> frameTransformation, Bitmap firstFrame) {
        state.frameLoader.setFrameTransformation(frameTransformation, firstFrame);
    }
    public Bitmap getFirstFrame() {
        return state.frameLoader.getFirstFrame();
    }
    public ByteBuffer getBuffer() {
        return state.frameLoader.getBuffer();
    }
    public int getSize() {
        return state.frameLoader.getSize();
    }
    public int getFrameCount() {
        return state.frameLoader.getFrameCount();
    }
    public int getCurrentFrameIndex() {
        return state.frameLoader.getCurrentIndex();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (isRecycled) {
            return;
        }
        // The destination rect is recomputed only after a bounds change; FILL stretches the
        // intrinsic size over the full bounds.
        if (gravityDirty) {
            Gravity.apply(Gravity.FILL, getIntrinsicWidth(), getIntrinsicHeight(), getBounds(), getDestRect());
            gravityDirty = false;
        }
        // A null source rect draws the whole frame, scaled into the destination rect with the
        // filtering paint.
        canvas.drawBitmap(state.frameLoader.getCurrentFrame(), null, getDestRect(), getPaint());
    }

    /**
     * Marks the gravity as dirty so that the destination rect is recomputed on the next draw.
     *
     * @param newBounds The drawable's new bounds.
     */
    @Override
    public void onBoundsChange(Rect newBounds) {
        super.onBoundsChange(newBounds);
        this.gravityDirty = true;
    }
    @Override
    public void setAlpha(int i) {
        getPaint().setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        getPaint().setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reported as TRANSPARENT, so callers never assume the frame covers its bounds.
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        Preconditions.checkArgument(!isRecycled, "Cannot change the visibility of a recycled resource. Ensure that you unset the Drawable from your View before changing the View's visibility.");
        this.visible = visible;
        // Hiding stops decoding but keeps isStarted, so becoming visible again resumes the
        // animation.
        if (!visible) {
            stopRunning();
        } else if (isStarted) {
            startRunning();
        }
        return super.setVisible(visible, restart);
    }

    @Override
    public int getIntrinsicWidth() {
        return state.frameLoader.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return state.frameLoader.getHeight();
    }

    @Override
    public void start() {
        isStarted = true;
        // Only start() resets the loop count, so a restart plays maxLoops again; resuming through
        // setVisible keeps the count.
        resetLoopCount();
        if (visible) {
            startRunning();
        }
    }

    @Override
    public void stop() {
        // Clearing isStarted keeps a later setVisible(true) from restarting the animation.
        isStarted = false;
        stopRunning();
    }
    /**
     * An implementation of {@link android.graphics.drawable.Drawable.ConstantState} that holds a
     * {@link io.selmetor.spring.gif.GifFrameLoader}.
     */
    public static final class GifState extends Drawable.ConstantState {
        @VisibleForTesting
        public final GifFrameLoader frameLoader;
        public GifState(GifFrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
        @NonNull
        @Override
        public Drawable newDrawable(Resources res) {
            return newDrawable();
        }

        @NonNull
        @Override
        public Drawable newDrawable() {
            // Every drawable made from this state shares the same frame loader.
            return new GifDrawable(this);
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }
    }
    public final Drawable.Callback getRootCallback() {
        Drawable.Callback result = getCallback();
        // Walks past wrapping drawables to the outermost callback; onFrameReady stops the
        // animation when this is null.
        while (result instanceof Drawable) {
            result = ((Drawable) result).getCallback();
        }
        return result;
    }
    public final void startRunning() {
        // If we have only a single frame, we don't want to decode it endlessly.
        Preconditions.checkArgument(!isRecycled, "You cannot start a recycled Drawable. Ensure that" + "you clear any references to the Drawable when clearing the corresponding request.");
        // A single frame is drawn once and never subscribed, so running stays false and
        // isRunning() reports false.
        if (state.frameLoader.getFrameCount() == 1) {
            invalidateSelf();
        } else if (!running) {
            running = true;
            state.frameLoader.subscribe(this);
            invalidateSelf();
        }
    }

    public final void stopRunning() {
        running = false;
        state.frameLoader.unsubscribe(this);
    }

    public final void resetLoopCount() {
        completedLoops = 0;
    }

    public final void notifyAnimationEnd() {
        if (animationCallbacks == null) {
            return;
        }
        // The size is read once, so callbacks added while notifying are not called in this pass.
        for (int i = 0, size = animationCallbacks.size(); i < size; i++) {
            animationCallbacks.get(i).onAnimationEnd(this);
        }
    }

    public final Paint getPaint() {
        if (paint == null) {
            // Created lazily; FILTER_BITMAP_FLAG smooths frames scaled into the destination rect.
            paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        }
        return paint;
    }

    public final Rect getDestRect() {
        if (destRect == null) {
            destRect = new Rect();
        }
        return destRect;
    }

    public final GifState state;
    /** True if the drawable is visible. */
    public boolean visible = true;
    /** True if the drawable's animation is running. */
    public boolean running;
    /** True if the animation was started and should run whenever the drawable is visible. */
    public boolean isStarted;
    /** True if the drawable has been permanently stopped. */
    public boolean isRecycled;
    /** True if gravity has changed and we need to recompute our bounds. */
    public boolean gravityDirty;
    /** Paint used to draw the frame to the {@link Canvas}. */
    public Paint paint;
    /**
     * Target of each frame draw, recomputed from the bounds in draw() while gravityDirty is set.
     */
    public Rect destRect;
    /** The number of times we've looped over all the frames in the gif. */
    public int completedLoops;
    /** The maximum number of times to loop over all the frames in the gif, -1 for no limit. */
    public int maxLoops = -1;
    public List<Animatable2Compat.AnimationCallback> animationCallbacks;
    @Override
    public void registerAnimationCallback(@NonNull Animatable2Compat.AnimationCallback animationCallback) {
        // Null is ignored despite the annotation; the same callback can be added twice and is then
        // notified twice.
        if (animationCallback == null) {
            return;
        }
        if (animationCallbacks == null) {
            animationCallbacks = new ArrayList<>();
        }
        animationCallbacks.add(animationCallback);
    }
    @Override
    public boolean unregisterAnimationCallback(@NonNull Animatable2Compat.AnimationCallback animationCallback) {
        if (animationCallbacks == null || animationCallback == null) {
            return false;
        }
        // Removes a single occurrence, so a callback added twice stays registered once.
        return animationCallbacks.remove(animationCallback);
    }
    @Override
    public void clearAnimationCallbacks() {
        if (animationCallbacks != null) {
            animationCallbacks.clear();
        }
    }
    public GifDrawable(Context context,
            GifDecoder gifDecoder,
            Transformation<Bitmap> frameTransformation,
            int targetFrameWidth,
            int targetFrameHeight,
            Bitmap firstFrame) {
        // The frame loader is built here with the manager RequestManagerRegistry returns for this
        // context.
        this(new GifState(new GifFrameLoader(RequestManagerRegistry.get(context), gifDecoder, targetFrameWidth, targetFrameHeight, frameTransformation, firstFrame)));
    }

    public GifDrawable(GifState state) {
        Preconditions.checkNotNull(state);
        this.state = state;
    }
}
