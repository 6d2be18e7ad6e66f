/*
 * Decides whether the device has a "com.google" account with the "service_HOSTED" or "service_uca"
 * feature, caches that answer, and also records the current timezone offset and a lowercase
 * language-country tag. The account answer lives in hasDasherOrUnicornAccount, stamped with
 * lastAccountCheckMillis, and is reused for up to a day. resetAccountCheck clears both so the next
 * check queries AccountManager again. isEnabled fills timezoneOffsetMinutes and localeTag; until
 * it runs, their getters see 0 and null.
 */
package io.selmetor.spring.analytics2;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.pm.PackageManager;

import androidx.annotation.WorkerThread;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class AccountTypeChecker extends AppHelper {
  public AccountTypeChecker(AnalyticsCore analyticsCore) {
    super(analyticsCore);
  }

  @WorkerThread
  public final void resetAccountCheck() {
    checkOnWorkerThread();
    hasDasherOrUnicornAccount = null;
    lastAccountCheckMillis = 0;
  }

  @WorkerThread
  public final long getLastAccountCheckMillis() {
    checkOnWorkerThread();
    return lastAccountCheckMillis;
  }

  @WorkerThread
  public final boolean checkDasherOrUnicornAccount() {
    checkOnWorkerThread();
    long currentMillis = this.analytics.getClock().currentTimeMillis();
    // An answer older than 86,400,000 ms (24 hours) is dropped. After a reset,
    // lastAccountCheckMillis is 0, so the difference is the whole clock value and a fresh query
    // follows.
    if (currentMillis - lastAccountCheckMillis > 86400000L) {
      hasDasherOrUnicornAccount = null;
    }
    if (hasDasherOrUnicornAccount != null) {
      return hasDasherOrUnicornAccount;
    }
    // Without GET_ACCOUNTS the answer is cached as false for a full day. Granting the permission
    // later changes nothing until the entry expires or resetAccountCheck runs.
    if (ContextCompat.checkSelfPermission(
        this.analytics.getContext(), Manifest.permission.GET_ACCOUNTS)
        != PackageManager.PERMISSION_GRANTED) {
      this.analytics.getLogger().getWarnLogger().log("Permission error checking for dasher/unicorn accounts");
      lastAccountCheckMillis = currentMillis;
      hasDasherOrUnicornAccount = false;
      return false;
    }

    // Created on the first query that passes the permission check, then reused by later calls.
    if (accountManager == null) {
      accountManager = AccountManager.get(this.analytics.getContext());
    }
    try {
      // getResult() blocks until AccountManager answers, so this must stay off the main thread.
      // Hosted accounts are checked first, and a hit skips the second query.
      Account[] dasherAccounts = accountManager.getAccountsByTypeAndFeatures(
          "com.google",
          new String[]{"service_HOSTED"},
          null,
          null)
          .getResult();
      if (dasherAccounts != null && dasherAccounts.length > 0) {
        hasDasherOrUnicornAccount = true;
        lastAccountCheckMillis = currentMillis;
        return true;
      }
      Account[] unicornAccounts =
          accountManager.getAccountsByTypeAndFeatures(
              "com.google",
              new String[]{"service_uca"},
              null,
              null)
              .getResult();
      if (unicornAccounts != null && unicornAccounts.length > 0) {
        hasDasherOrUnicornAccount = true;
        lastAccountCheckMillis = currentMillis;
        return true;
      }
    } catch (AuthenticatorException | IOException | OperationCanceledException e) {
      // After one of these three failures the method logs and falls through to caching false. Any
      // other exception propagates and leaves the cache unchanged.
      this.analytics.getLogger().getErrorLogger().log("Exception checking account types", e);
    }
    lastAccountCheckMillis = currentMillis;
    hasDasherOrUnicornAccount = false;
    return false;
  }

  public final long getTimezoneOffsetMinutes() {
    checkInitialized();
    return timezoneOffsetMinutes;
  }

  @Override
  public final boolean isEnabled() {
    Calendar currentCalendar = Calendar.getInstance();
    // The raw and daylight offsets are summed in milliseconds and then converted. For example,
    // 3,600,000 + 3,600,000 = 7,200,000 ms gives 120, and zones west of UTC give negative minutes.
    this.timezoneOffsetMinutes = TimeUnit.MINUTES.convert(
        currentCalendar.get(Calendar.ZONE_OFFSET) + currentCalendar.get(Calendar.DST_OFFSET),
        TimeUnit.MILLISECONDS);
    Locale locale = Locale.getDefault();
    String language = locale.getLanguage().toLowerCase(Locale.ENGLISH);
    String country = locale.getCountry().toLowerCase(Locale.ENGLISH);

    // Locale en_US gives "en-us", while a locale with no country gives "en-".
    this.localeTag = language + "-" + country;
    return false;
  }

  public final String getLocaleTag() {
    checkInitialized();
    return localeTag;
  }

  public AccountManager accountManager;
  public String localeTag;
  public long timezoneOffsetMinutes;
  /**
   * A null value means there is no cached answer; otherwise it holds the result of the check made
   * at lastAccountCheckMillis.
   */
  public Boolean hasDasherOrUnicornAccount;
  public long lastAccountCheckMillis;
}
