/*
 * A single start operation that any thread may call.
 */
package io.selmetor.spring.capability;

import androidx.annotation.AnyThread;

@AnyThread
public interface Startable {

    void start();


}
