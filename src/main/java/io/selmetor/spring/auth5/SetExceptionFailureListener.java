/*
 * Completes a pending auth task with the reported exception, then calls
 * AuthIntentHandler.unregister with the stored context.
 */
package io.selmetor.spring.auth5;

import android.content.Context;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SetExceptionFailureListener implements OnFailureListener {
   public final TaskCompletionSource completionSource;
   public final Context context;

   @Override
   public final void onFailure(Exception exception) {
      // setException comes first. On an already completed source it throws IllegalStateException,
      // and unregister then does not run.
      this.completionSource.setException(exception);
      AuthIntentHandler.unregister(this.context);
   }

   public SetExceptionFailureListener(AuthIntentHandler handler, TaskCompletionSource source, Context context) {
      this.completionSource = source;
      this.context = context;
   }
}
