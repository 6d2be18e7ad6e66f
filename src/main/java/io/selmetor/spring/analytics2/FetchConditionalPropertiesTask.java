/*
 * Runnable that fills a shared AtomicReference with properties from the measurement service and
 * then wakes a thread waiting on that reference. The whole run holds the reference's monitor, so a
 * waiter resumes only after a value is set. The notify in finally runs on every exit. A missing
 * service or a RemoteException stores an empty list.
 */
package io.selmetor.spring.analytics2;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import io.selmetor.spring.connection.Preconditions;

public final class FetchConditionalPropertiesTask implements Runnable {
   public final ServiceClient owner;
   public final String origin;
   public final String appId;
   public final AppMetadata callback;
   public final AtomicReference result;

   public FetchConditionalPropertiesTask(ServiceClient owner, AtomicReference result, String name, String origin, String appId, AppMetadata callback) {
      this.owner = owner;
      this.result = result;
      this.origin = origin;
      this.appId = appId;
      this.callback = callback;
   }

   @Override
   public final void run() {
      // notify() must be called while holding this monitor; otherwise it throws
      // IllegalMonitorStateException.
      synchronized(this.result) {
         try {
            IMeasurementService event = ServiceClient.getService(this.owner);
            if (event != null) {
               if (TextUtils.isEmpty(null)) {
                  Preconditions.checkNotNull(this.callback);
                  this.result.set(event.getUserProperties(this.origin, this.appId, this.callback));
               } else {
                  this.result.set(event.getConditionalProperties(null, this.origin, this.appId));
               }

               // The success path reschedules an upload before returning, and the finally block
               // still notifies.
               ServiceClient.rescheduleUpload(this.owner);
               return;
            }

            this.owner.owner.getLogger().getErrorLogger().log(
               "(legacy) Failed to get conditional properties; not connected to service",
                null, this.origin, this.appId);
            // The not-connected path stores an empty list, so the waiter wakes to a list rather
            // than nothing.
            this.result.set(Collections.emptyList());
         } catch (RemoteException e) {
            this.owner.owner.getLogger().getErrorLogger()
               .log("(legacy) Failed to get conditional properties; remote exception", null, this.origin, e);
            this.result.set(Collections.emptyList());
            return;
         } finally {
            this.result.notify();
         }

      }
   }
}
