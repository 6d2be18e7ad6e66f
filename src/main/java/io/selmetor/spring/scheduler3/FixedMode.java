/*
 * TaskMode whose mode number is set once at construction; reset does nothing, so one instance can
 * be shared as a constant.
 */
package io.selmetor.spring.scheduler3;

public final class FixedMode implements TaskMode {
    public final int mode;
    public FixedMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getMode() {
        return mode;
    }

    @Override
    public void reset() {
    }
}
