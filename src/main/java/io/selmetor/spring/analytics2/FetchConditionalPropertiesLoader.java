/*
 * Runnable that fetches user properties for a name and origin from the connected measurement
 * service and hands a list to the listener. sendResult runs in the finally block, so the listener
 * hears back whether the service was missing, the remote call threw, or the fetch succeeded. In
 * the first two cases the list stays empty.
 */
package io.selmetor.spring.analytics2;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzcf;

import java.util.ArrayList;

import io.selmetor.spring.connection.Preconditions;

public final class FetchConditionalPropertiesLoader implements Runnable {
   public final ServiceClient owner;
   public final String name;
   public final String origin;
   public final zzcf listener;
   public final AppMetadata callback;

   public FetchConditionalPropertiesLoader(ServiceClient owner, String name, String origin, AppMetadata callback, zzcf listener) {
      this.owner = owner;
      this.name = name;
      this.origin = origin;
      this.callback = callback;
      this.listener = listener;
   }

   @Override
   public final void run() {
      // Starts empty, so every failure path still delivers an empty list.
      ArrayList result = new ArrayList<>();
      AnalyticsCore core;
      try {
         IMeasurementService event = ServiceClient.getService(this.owner);
         if (event == null) {
            this.owner.owner.getLogger().getErrorLogger()
               .log("Failed to get conditional properties; not connected to service", this.name, this.origin);
            // Returning here still runs the finally block, which delivers the empty list.
            return;
         }

         // The app metadata must be present before the remote call.
         Preconditions.checkNotNull(this.callback);
         result = EventNameValidator.copyList(event.getUserProperties(this.name, this.origin, this.callback));
         // An upload is rescheduled only after a successful fetch.
         ServiceClient.rescheduleUpload(this.owner);

      } catch (RemoteException e) {
         this.owner.owner.getLogger().getErrorLogger()
            .log("Failed to get conditional properties; remote exception", this.name, this.origin, e);
      } finally {
         core = this.owner.owner;
         core.getUtils().sendResult(this.listener, result);
      }

   }
}
