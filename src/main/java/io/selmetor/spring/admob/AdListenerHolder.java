/*
 * Holds the load listener that a loader's ad callbacks notify when an ad finishes loading.
 */
package io.selmetor.spring.admob;

import io.selmetor.spring.ads2.AdLoadListener;

public class AdListenerHolder {

    public AdLoadListener listener;

    public void setListener(AdLoadListener listener) {
        this.listener = listener;
    }
}
