package io.selmetor.spring.callback;

import android.content.Context;

import androidx.annotation.NonNull;

import io.selmetor.spring.registry.RequestManager;

/**
 * Abstract implementation of {@link PrepareCallback} with no-op preparation.
 */
public abstract class AbstractPrepareCallback extends BaseExtendedPrepareCallback implements PrepareCallback {

    /**
     * Returns whether this callback is enabled.
     *
     * @return true by default
     */
    public boolean isEnabled() {
        // Always true here. Subclasses override this to switch themselves off.
        return true;
    }

    /**
     * Does nothing by default. With the inherited no-op extended hook, a subclass satisfies both
     * callback interfaces by overriding only what it needs.
     */
    @Override
    public void onPrepare(@NonNull Context context, @NonNull RequestManager requestManager) {
        //noop
    }

}
