/*
 * Stand-in for Firebase Cloud Messaging's message type (RemoteMessage), under the obfuscated name
 * FcmService uses: the data of a message as the messaging service received it.
 */
package io.selmetor.spring.j1J;

import android.os.Bundle;

public class ilj {
    public final Bundle data;

    public ilj(Bundle data) {
        this.data = data;
    }
}
