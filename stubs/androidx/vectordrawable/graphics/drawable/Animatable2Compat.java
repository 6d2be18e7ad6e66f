/*
 * Stand-in for androidx.vectordrawable's Animatable2Compat (an AAR, not on Maven Central): an
 * animatable drawable that tells registered callbacks when its animation ends.
 */
package androidx.vectordrawable.graphics.drawable;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public interface Animatable2Compat extends Animatable {
    abstract class AnimationCallback {
        public void onAnimationEnd(Drawable drawable) {
        }
    }

    void registerAnimationCallback(AnimationCallback callback);

    boolean unregisterAnimationCallback(AnimationCallback callback);

    void clearAnimationCallbacks();
}
