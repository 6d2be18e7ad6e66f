/*
 * Release flag: create returns an instance whose setReleased sets the flag, and checkNotReleased
 * throws IllegalStateException while it is true.
 */
package io.selmetor.spring.util2;

import androidx.annotation.NonNull;

public abstract class Releasable {

    @NonNull
    public static Releasable create() {
        return new ReleasableImpl();
    }

    public abstract void setReleased(boolean released);

    public abstract void checkNotReleased();

    public static class ReleasableImpl extends Releasable {
        /**
         * Volatile, so a release set on one thread is seen by checkNotReleased on another.
         */
        public volatile boolean released = false;

        @Override
        public void setReleased(boolean released) {
            this.released = released;
        }

        @Override
        public void checkNotReleased() {

            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
