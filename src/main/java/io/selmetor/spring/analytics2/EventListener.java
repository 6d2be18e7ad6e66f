/*
 * Callback that receives an event as two strings and a Bundle.
 */
package io.selmetor.spring.analytics2;

import android.os.Bundle;

public interface EventListener {
   void onEvent(String s1, String s, Bundle b);
}
