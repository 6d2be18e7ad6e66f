package io.selmetor.spring.callback2;

import androidx.annotation.NonNull;

/** Callback that receives a string value. */
public interface StringCallback {

    /**
     * Called with a string value.
     *
     * @param value the string value
     */
    void onValue(@NonNull String value);

}
