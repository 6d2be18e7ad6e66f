/*
 * Holds the caller's load listener so ad callbacks can notify it.
 */
package io.selmetor.spring.ads;

import io.selmetor.spring.ads2.AdLoadListener;

public class AdListenerHolder {
    public AdLoadListener listener;

    public void setListener(AdLoadListener listener) {
        this.listener = listener;
    }
}
