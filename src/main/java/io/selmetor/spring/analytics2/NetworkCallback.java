/*
 * Callback run on a worker thread with a string, an int, a possible Throwable, a byte array and a
 * map.
 */
package io.selmetor.spring.analytics2;

import androidx.annotation.WorkerThread;

import java.util.Map;

@WorkerThread
public interface NetworkCallback {
   void onResult(String s, int i, Throwable throwable, byte[] b, Map map);
}
