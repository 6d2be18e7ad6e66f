/*
 * A continuation for a task that yields a RecaptchaTasksClient. On success it runs the stored
 * RecaptchaAction and returns that token task. On failure it returns an empty-string task for an
 * AuthException and a failed task for any other exception.
 */
package io.selmetor.spring.auth5;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;

import io.selmetor.spring.connection.Preconditions;

public final class RecaptchaTokenContinuation implements Continuation {
   public final RecaptchaAction action;

   @Override
   public final Object then(Task task) throws Exception {
      Task result;
      if (task.isSuccessful()) {
         // The task from executeTask becomes the continuation's result, so the token arrives
         // asynchronously rather than being read here.
         result = ((RecaptchaTasksClient) task.getResult()).executeTask(this.action);
      } else {
         Exception exception = task.getException();
         Preconditions.checkNotNull(exception);
         // Config fetch failures yield an empty token instead of an error.
         if (exception instanceof AuthException) {
            if (Log.isLoggable("RecaptchaHandler", 4)) {
               String message = exception.getMessage();
               // The capacity is the message length plus 64. A null message becomes the
               // four-character text null, and a 10-character message gives a capacity of 74.
               StringBuilder builder = new StringBuilder(String.valueOf(message).length() + 64);
               builder.append("Ignoring error related to fetching recaptcha config - ");
               builder.append(message);
            }

            result = Tasks.forResult("");
         } else {
            // Other failures pass on unchanged as a failed task.
            result = Tasks.forException(exception);
         }
      }

      return result;
   }

   public RecaptchaTokenContinuation(RecaptchaHandler handler, RecaptchaAction action) {
      this.action = action;
   }
}
