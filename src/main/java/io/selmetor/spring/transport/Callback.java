/*
 * Completion callback, taken by Transport2.sendWithCallback, that receives a nullable exception.
 */
package io.selmetor.spring.transport;

import androidx.annotation.Nullable;

public interface Callback {

  void onComplete(@Nullable Exception error);
}
