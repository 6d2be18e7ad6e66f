package io.selmetor.spring.adrequest;

import io.selmetor.spring.ads2.AdLoadListener;

/**
 * The same listener as {@link AdLoadListener}.
 */
public interface AdLoadedCallback extends AdLoadListener {
}
