/*
 * Stand-in for the image loader's request options (Glide, outside code that Maven Central serves
 * only as an AAR): a set of named options that option sets and requests share, copied onto another
 * set with apply. Once locked, a set is left as it is: changes go to a copy when it clones itself
 * automatically, and fail otherwise. Nothing is loaded here.
 */
package io.selmetor.spring.imageloader;

import android.graphics.Bitmap;

import io.selmetor.spring.request.RequestTarget;
import io.selmetor.spring.transform.DrawableTransform;
import io.selmetor.spring.transform.ImageTransform;
import io.selmetor.spring.transition.TransitionSetting;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class RequestOptionsApplier<S extends RequestOptionsApplier<S>> implements Cloneable {
    public Map<String, Object> options = new LinkedHashMap<>();
    public boolean locked;
    public boolean autoClone;

    @SuppressWarnings("unchecked")
    protected S editable() {
        if (locked && autoClone) {
            return clone();
        }
        if (locked) {
            throw new IllegalStateException("locked options cannot change");
        }
        return (S) this;
    }

    protected S set(String name, Object value) {
        S target = editable();
        target.options.put(name, value);
        return target;
    }

    public S apply(RequestOptionsApplier<?> other) {
        S target = editable();
        target.options.putAll(other.options);
        return target;
    }

    /**
     * Only records the target as an option; in Glide, into starts the load and returns the target.
     */
    public S into(RequestTarget<?> target) {
        return set("target", target);
    }

    /**
     * No range check here; Glide rejects a multiplier outside 0 to 1 with
     * IllegalArgumentException.
     */
    public S thumbnail(float multiplier) {
        return set("thumbnail", multiplier);
    }

    public S dontTransition(boolean value) {
        return set("dontTransition", value);
    }

    public S overrideSize(int width, int height) {
        return set("size", new int[]{width, height});
    }

    public S skipMemoryCache(boolean skip) {
        return set("skipMemoryCache", skip);
    }

    public S transition(TransitionSetting setting) {
        return set("transition", setting);
    }

    public S transform(DrawableTransform transformation) {
        return set("transform", transformation);
    }

    public S bitmapTransform(ImageTransform<Bitmap> transform) {
        return set("bitmapTransforms", Arrays.asList(transform));
    }

    public S bitmapTransforms(ImageTransform<Bitmap>... transforms) {
        return set("bitmapTransforms", Arrays.asList(transforms));
    }

    public S placeholder(Integer resourceId) {
        return set("placeholder", resourceId);
    }

    public S errorRes(int resourceId) {
        return set("error", resourceId);
    }

    public S asType(Class<?> type) {
        return set("type", type);
    }

    @SuppressWarnings("unchecked")
    public S lockOptions() {
        locked = true;
        return (S) this;
    }

    /**
     * Also locks a set that is already locked without auto-clone, where Glide throws
     * IllegalStateException.
     */
    public S autoClone() {
        autoClone = true;
        return lockOptions();
    }

    @Override
    @SuppressWarnings("unchecked")
    public S clone() {
        try {
            RequestOptionsApplier<S> copy = (RequestOptionsApplier<S>) super.clone();
            copy.options = new LinkedHashMap<>(options);
            copy.locked = false;
            copy.autoClone = false;
            return (S) copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
