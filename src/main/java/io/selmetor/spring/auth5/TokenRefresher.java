/*
 * Drives scheduled token refresh from auth responses. The constructor builds a RefreshScheduler
 * and registers an AuthBackgroundListener with BackgroundDetector. scheduleFromResponse stores a
 * new expiration on the scheduler and starts it only while shouldRefresh holds, so the volatile
 * paused and activityCount fields gate scheduling.
 */
package io.selmetor.spring.auth5;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.android.gms.internal.firebase_auth_api.zzadu;

import io.selmetor.spring.registry.AppRegistry;

public final class TokenRefresher {
   public final RefreshScheduler scheduler;
   public volatile boolean paused;
   public volatile int activityCount;

   public TokenRefresher(AppRegistry app) {
      Context context = app.getApplicationContext();
      RefreshScheduler refreshScheduler = new RefreshScheduler(app);
      this.paused = false;
      this.activityCount = 0;
      this.scheduler = refreshScheduler;
      // BackgroundDetector is initialized with the application before getInstance is used to add
      // the listener.
      BackgroundDetector.initialize((Application)context.getApplicationContext());
      BackgroundDetector.getInstance().addListener(new AuthBackgroundListener(this));
   }

   public final boolean shouldRefresh() {
      // Needs at least one counted activity and no pause. A count of 0 gives false, a count of 2
      // while paused gives false, and a count of 2 unpaused gives true.
      return this.activityCount > 0 && !this.paused;
   }

   public final void cancel() {
      this.scheduler.cancel();
   }

   public final void scheduleFromResponse(zzadu response) {
      if (response == null) {
         return;
      }

      long expiresIn = response.zzb();
      long seconds = expiresIn;
      // Fall back to one hour when no lifetime is given.
      if (expiresIn <= 0L) {
         seconds = 3600L;
      }

      long issuedAt = response.zzc();
      RefreshScheduler refreshScheduler = this.scheduler;
      // zzc() is treated as milliseconds and the lifetime as seconds. With issuedAt 1,000,000 and
      // a lifetime of 0, the lifetime falls back to 3600, giving 1,000,000 + 3,600,000 =
      // 4,600,000. Both scheduler fields are set before scheduleRefresh, so it sees the new
      // values.
      refreshScheduler.expirationTimeMillis = issuedAt + seconds * 1000L;
      refreshScheduler.backoffMillis = -1L;
      // When refresh is not allowed, the expiration is still stored but nothing is scheduled.
      if (this.shouldRefresh()) {
         this.scheduler.scheduleRefresh();
      }
   }
}
