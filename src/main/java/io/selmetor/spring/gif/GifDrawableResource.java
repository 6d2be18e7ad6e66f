/*
 * Wraps a GifDrawable as a Resource. Its size comes from the drawable's frame loader. Initializing
 * prepares the first frame for drawing, and recycling stops the animation before clearing the
 * loader.
 */
package io.selmetor.spring.gif;

import androidx.annotation.NonNull;

import io.selmetor.spring.lifecycle.Initializable;
import io.selmetor.spring.resource.Resource;

public class GifDrawableResource extends Resource<GifDrawable> implements Initializable {
    public GifDrawableResource(GifDrawable gifDrawable) {
        super(gifDrawable);
    }

    @Override
    @NonNull
    public Class<GifDrawable> getResourceClass() {
        return GifDrawable.class;
    }

    @Override
    public int getSize() {
        return drawable.getSize();
    }

    @Override
    public void initialize() {
        drawable.getFirstFrame().prepareToDraw();
    }

    @Override
    public void recycle() {
        // Stopping first unsubscribes from the frame loader, so no frame callbacks arrive after
        // recycle clears it.
        drawable.stop();
        drawable.recycle();
    }
}
