package io.selmetor.spring.tracker2;

import androidx.annotation.AnyThread;

/**
 * The persisted timing of the tracker profile.
 */
@AnyThread
public interface Timing extends Loadable {
}
