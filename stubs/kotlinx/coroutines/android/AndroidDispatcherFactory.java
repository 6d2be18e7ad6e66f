/*
 * Stand-in for kotlinx-coroutines-android's AndroidDispatcherFactory: the factory of the Android
 * main-thread dispatcher that ServiceLoaders offers.
 */
package kotlinx.coroutines.android;

import io.selmetor.spring.dispatchers.DispatcherFactory;

public final class AndroidDispatcherFactory implements DispatcherFactory {
}
