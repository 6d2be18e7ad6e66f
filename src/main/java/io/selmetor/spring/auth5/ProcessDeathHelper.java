/*
 * Keeps what an auth flow needs to survive the process being killed. Starting a flow registers the
 * activity and completion source with the shared AuthIntentHandler. clear, getTask and
 * restoreState forward to the shared PendingResultStore. The save methods write the app name, the
 * user uid or a result status into one private SharedPreferences file.
 */
package io.selmetor.spring.auth5;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

import io.selmetor.spring.auth3.AuthUser;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.time.Clock;

public final class ProcessDeathHelper {
   public final AuthIntentHandler helper;
   public final PendingResultStore storage;
   /**
    * Created eagerly when the class loads, so both collaborator singletons are fetched then and
    * every caller of getInstance shares them.
    */
   public static final ProcessDeathHelper instance = new ProcessDeathHelper();

   public ProcessDeathHelper() {
      PendingResultStore store = PendingResultStore.getInstance();
      AuthIntentHandler handler = AuthIntentHandler.getInstance();
      this.storage = store;
      this.helper = handler;
   }

   public static ProcessDeathHelper getInstance() {
      return instance;
   }

   public final boolean startFlow(Activity activity, TaskCompletionSource source, FirebaseAuth auth) {
      // Same registration as startFlowWithListener, but with a null user. The boolean is
      // tryRegister's result, passed through unchanged.
      return this.helper.tryRegister(activity, source, auth, null);
   }

   public final boolean startFlowWithListener(Activity activity, TaskCompletionSource source, FirebaseAuth auth, AuthUser user) {
      return this.helper.tryRegister(activity, source, auth, user);
   }

   public final void clear(Context context) {
      this.storage.clear(context);
   }

   public final Task getTask() {
      return this.storage.getPendingTask();
   }

   public final void restoreState(FirebaseAuth auth) {
      this.storage.restore(auth);
   }

   public final void saveAppName(Context context, FirebaseAuth auth) {
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(auth);
      // Mode 0 is Context.MODE_PRIVATE. commit writes synchronously, so the app name is on disk
      // before this method returns.
      SharedPreferences.Editor editor = context.getSharedPreferences("com.google.firebase.auth.internal.ProcessDeathHelper", 0).edit();
      editor.putString("firebaseAppName", auth.getApp().getName());
      editor.commit();
   }

   public final void saveUser(Context context, FirebaseAuth auth, AuthUser user) {
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(auth);
      Preconditions.checkNotNull(user);
      SharedPreferences.Editor editor = context.getSharedPreferences("com.google.firebase.auth.internal.ProcessDeathHelper", 0).edit();
      // Shares the firebaseAppName key with saveAppName, so whichever save ran last decides the
      // stored name.
      editor.putString("firebaseAppName", auth.getApp().getName());
      editor.putString("firebaseUserUid", user.getUid());
      editor.commit();
   }

   public final void saveStatus(Context context, Status status) {
      // Unlike the other save methods, this one does not check context and status for null first.
      SharedPreferences.Editor editor = context.getSharedPreferences("com.google.firebase.auth.internal.ProcessDeathHelper", 0).edit();
      editor.putInt("statusCode", status.getStatusCode());
      editor.putString("statusMessage", status.getStatusMessage());
      // The timestamp comes from the shared Clock and is written in the same commit as the code
      // and message.
      editor.putLong("timestamp", Clock.getInstance().currentTimeMillis());
      editor.commit();
   }
}
