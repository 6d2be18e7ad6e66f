package io.selmetor.spring.dynamiclinks;

import android.os.IInterface;

/**
 * Binder callback handed to {@link IDynamicLinksService}; the service answers through its binder.
 */
public interface ResultCallback extends IInterface {
}
