/*
 * Runs the app's engine screen and answers calls that arrive on a named event channel. The calls
 * cover home-screen widgets, widget pinning, launch state, the media service, the ad debugger and
 * app info. onCreate installs a HandlerRouter built by createPluginHandlers on that channel. The
 * private methods do the work, and public onX methods forward to them from outside the class.
 * Shared state is the receiver reference, guarded by its own lock; the static logger and trace
 * site set during class initialisation; and the widget map, flags and timestamps kept through
 * SyncUtils. A recent widget launch finishes the activity early, before any channel or receiver is
 * set up.
 */
package io.selmetor.moments;

import android.accounts.Account;
import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import io.selmetor.spring.manager.WidgetSettingsHandler;
import io.selmetor.spring.manager.OsVersionHandler;
import io.selmetor.spring.manager.SaveWidgetSettingsHandler;
import io.selmetor.spring.manager.OpenStoreHandler;
import io.selmetor.spring.manager.AdDebuggerHandler;
import io.selmetor.spring.manager.LaunchWidgetIdHandler;
import io.selmetor.spring.manager.SetResultCodeHandler;
import io.selmetor.spring.manager.MaxBannerFactory;
import io.selmetor.spring.manager.WidgetLaunchHandler;
import io.selmetor.spring.manager.StringDecoder;
import io.selmetor.spring.manager.WidgetStateHandler;
import io.selmetor.spring.manager.RequestPinWidgetHandler;
import io.selmetor.spring.manager.WidgetCountHandler;
import io.selmetor.spring.manager.AppIdHandler;
import io.selmetor.spring.manager.CanPinWidgetHandler;
import io.selmetor.spring.manager.ResetStateHandler;
import io.selmetor.spring.manager.MediaServiceHandler;
import io.selmetor.spring.sync.EventReceiver;
import io.selmetor.spring.sync.SyncHelper;
import io.selmetor.spring.sync.SyncUtils;
import io.selmetor.spring.sync.WidgetMap;
import io.selmetor.spring.sync.WidgetEntry;
import io.selmetor.spring.sync.WidgetSyncManager;
import io.selmetor.spring.logging.Logger2;
import io.selmetor.spring.logging.LoggerFactory;
import io.selmetor.spring.host.EngineActivity;
import io.selmetor.spring.engine.Engine;
import io.selmetor.spring.startup.StartupInitializer;
import io.selmetor.spring.model.ConfigPayload;
import io.selmetor.spring.crashlytics.CrashlyticsCore;
import io.selmetor.spring.trace.TracePoint;
import io.selmetor.spring.tracing.TraceFactory;
import io.selmetor.spring.aspect.TraceAspect;
import io.selmetor.spring.channel.ActivityEvent;
import io.selmetor.spring.channel.ActivityEventData;
import io.selmetor.widget.MediaPlayService;
import io.selmetor.widget.WidgetProvider;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class MainActivity extends EngineActivity {
  /**
   * Holds the currently registered state receiver, or null when none is registered. Both the
   * register and unregister methods synchronize on this object, so a swap never leaves two
   * receivers registered.
   */
  public final AtomicReference<EventReceiver> receiver = new AtomicReference<>();

  /**
   * Name of the channel that onCreate opens on the engine's messenger. It is decoded once, when
   * the class is initialised.
   */
  public static final String channelName = StringDecoder.decode(new byte[]{}, new byte[]{});
  /**
   * Set by registerChannels from the static block, then passed to TraceFactory.makeTracePoint at
   * the start of every onCreate.
   */
  public static TracePoint.Site pluginRegistry;

  /**
   * Assigned only in the static block, after registerChannels runs, so code reached from
   * registerChannels must not use it.
   */
  public static final Logger2 logger;

  private void finishWithWidgetConfig(AtomicReference<Integer> widgetId,
                                      List<String> ids,
                                      ActivityEventData.ActivityEventExtra result,
                                      AtomicReference<Integer> resultCode,
                                      WidgetMap map) {
    // Looks up the entry keyed by the widget id. If there is none, one is created so the ids
    // always have somewhere to go.
    WidgetEntry entry = (WidgetEntry) map.getEntries().get(widgetId.get());
    if (entry == null) {
      entry = map.addEntry(widgetId.get());
    }

    // Replaces the stored ids rather than merging. A null or empty list leaves the entry with no
    // ids at all.
    entry.getIds().clear();
    if (ids != null && ids.size() > 0) {
      for (String id : ids) {
        entry.getIds().add(id);
      }
    }

    // Saves the map before scheduling the update, so the update sees the new ids.
    SyncUtils.saveWidgetMap(this, map);
    SyncUtils.scheduleUpdate(this, StringDecoder.decode(new byte[]{}, new byte[]{}), false, true);

    // The caller is told true before the result is set and the activity finishes. A failure in the
    // try block below is only logged and does not change that answer.
    result.success(true);

    try {
      Intent response = new Intent();
      response.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), widgetId.get());
      // The result code and the widget id extra go back to whichever activity started this one.
      this.setResult(resultCode.get(), response);
      this.finish();
    } catch (Exception err) {
      logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), err);
    }
  }

  private void handleNotification(ConfigPayload payload) {
    // A null payload from the config fetch is ignored.
    if (payload != null) {
      SyncUtils.applyPayload(this, payload);
    }
  }

  static public void getAppId(ActivityEvent params, ActivityEventData.ActivityEventExtra result) {
    result.success(StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  private void saveWidgetSettings(ActivityEvent params, ActivityEventData.ActivityEventExtra result) {
    // The argument is cast to Integer, so a value of another type throws ClassCastException. A
    // missing value becomes 0, which equals Activity.RESULT_CANCELED.
    final AtomicReference<Integer> resultCode = new AtomicReference<>((Integer)params.argument(StringDecoder.decode(new byte[]{}, new byte[]{})));
    if (resultCode.get() == null) {
      resultCode.set(0);
    }
    // The holders let a default replace a missing argument while the lambdas below still capture a
    // final reference. A missing widget id falls back to 0.
    final AtomicReference<Integer> widgetId = new AtomicReference<>((Integer)params.argument(StringDecoder.decode(new byte[]{}, new byte[]{})));
    if (widgetId.get() == null) {
      widgetId.set(0);
    }
    final List<String> ids = (List<String>) params.argument(StringDecoder.decode(new byte[]{}, new byte[]{}));

    logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
            resultCode.get(),
            widgetId,
            ids);

    WidgetProvider.refresh(this);
    // Loading is callback based. On success the map goes to finishWithWidgetConfig; on failure the
    // caller gets false and the activity stays open.
    SyncUtils.loadWidgetMap(this,
            (map) -> finishWithWidgetConfig(widgetId, ids, result, resultCode, map),
            (err) -> {
              result.success(false);

              logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), err);
            });
  }

  private void getWidgetState(ActivityEvent params, ActivityEventData.ActivityEventExtra result) {
    try {
      getActivity();
      // If reading the state throws, the error is logged and null is sent instead of an error
      // result.
      result.success(SyncUtils.readState(this));
    } catch (Exception err) {
      logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), err);
      result.success(null);
    }
  }

  private void canPinWidget(ActivityEvent params, ActivityEventData.ActivityEventExtra result) {
    // Pinning widgets needs API 26 (Android O) or later. Older devices get false.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      result.success(false);
      return;
    }

    AppWidgetManager appWidgetManager = this.getSystemService(AppWidgetManager.class);
    // Even on API 26 or later, the launcher may not support pin requests.
    if (!appWidgetManager.isRequestPinAppWidgetSupported()) {
      result.success(false);
      return;
    }

    result.success(true);
  }

  private void getLaunchWidgetId(ActivityEvent params, ActivityEventData.ActivityEventExtra result) {
    Intent intent = this.getIntent();
    Bundle extras = intent.getExtras();

    // Stays 0 when the intent has no extras or the key is absent.
    int launchWidgetId = 0;
    if (extras != null) {
      launchWidgetId = extras.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    result.success(launchWidgetId);
  }

  // Builds the trace site that is reported when the activity is created.
  public static void registerChannels() {
    // The result is kept in pluginRegistry, which onCreate passes to TraceFactory.makeTracePoint.
    TraceFactory logHandler = new TraceFactory(
      StringDecoder.decode(new byte[]{}, new byte[]{}), MainActivity.class
    );

    pluginRegistry = logHandler.makeSite(
      StringDecoder.decode(new byte[]{}, new byte[]{}),
      logHandler.makeSignature(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}), "", StringDecoder.decode(new byte[]{}, new byte[]{})),54
    );
  }

  private void showAdDebugger(ActivityEvent params, ActivityEventData.ActivityEventExtra result) {
    // Opens the AppLovin mediation debugger and reports true without waiting for it to close.
    AppLovinSdk.getInstance(this).showMediationDebugger();

    result.success(true);
  }

  private void getWidgetCount(ActivityEvent params, ActivityEventData.ActivityEventExtra result) {
    AppWidgetManager appWidgetManager = this.getSystemService(AppWidgetManager.class);
    // Counts only widgets provided by WidgetProvider.
    ComponentName componentName = new ComponentName(this, io.selmetor.widget.WidgetProvider.class);

    int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);

    // A null id array is reported as 0 widgets.
    result.success(appWidgetIds == null ? 0 : appWidgetIds.length);
  }

  private void onPinResult(ActivityEventData.ActivityEventExtra result,
                           PendingIntent pendingIntent,
                           Intent intent,
                           int resultCode,
                           String msg,
                           Bundle bundle) {
    // Labels the code as OK, canceled or something else before logging it.
    logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
            resultCode,
            resultCode == Activity.RESULT_OK ? StringDecoder.decode(new byte[]{}, new byte[]{}) : (resultCode == Activity.RESULT_CANCELED ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));

    // Stores the current time; isRecentWidgetLaunch later compares SyncUtils.getTimestamp against
    // now.
    SyncUtils.setTimestamp(this, System.currentTimeMillis());

    // Only Activity.RESULT_OK (-1) counts as success. Canceled and any other code give false.
    result.success(Activity.RESULT_OK == resultCode);
  }

  public static void getPlatformVersion(ActivityEvent params, ActivityEventData.ActivityEventExtra result) {
    // Sends a decoded prefix followed by the device's Android release string.
    result.success(StringDecoder.decode(new byte[]{}, new byte[]{}) + Build.VERSION.RELEASE);
  }

  private void clearFlag(ActivityEvent params, ActivityEventData.ActivityEventExtra result) {
    logger.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Sets the named flag to false and always reports true.
    SyncUtils.setFlag(this, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    result.success(true);
  }

  private void openUri(ActivityEvent params, ActivityEventData.ActivityEventExtra result) {
    try {
      // Starts the activity through safeStartActivity. A missing handler, such as
      // ActivityNotFoundException, falls into the catch and reports false.
      safeStartActivity(this,
              new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                      Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}))));
      result.success(true);
    } catch (Exception err) {
      logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), err);
      result.success(false);
    }
  }

  private void getWidgetIds(ActivityEvent params, ActivityEventData.ActivityEventExtra result) {
    // A missing widget id argument falls back to 0.
    final AtomicReference<Integer> widgetId = new AtomicReference<>((Integer)params.argument(StringDecoder.decode(new byte[]{}, new byte[]{})));
    if (widgetId.get() == null) {
      widgetId.set(0);
    }

    SyncUtils.loadWidgetMap(this,
            (map) -> {
              WidgetEntry entry = (WidgetEntry) map.getEntries().get(widgetId.get());
              // Treats a missing entry and a null id list the same way.
              if (entry != null && entry.getIds() != null) {
                logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), widgetId.get(), entry.getIds());
                result.success(entry.getIds());
              } else {
                logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), widgetId.get());
                result.success(Collections.emptyList());
              }
            },
            (err) -> {
              logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), err);
              // A load failure is reported as an empty list, so the caller cannot tell it apart
              // from a widget with no ids.
              result.success(Collections.emptyList());
            });
  }

  private void requestPinWidget(ActivityEvent params, ActivityEventData.ActivityEventExtra result) {
    // Same API 26 and launcher checks as canPinWidget, but each refusal is also traced.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      logger.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
      result.success(false);
      return;
    }

    AppWidgetManager appWidgetManager = this.getSystemService(AppWidgetManager.class);
    if (!appWidgetManager.isRequestPinAppWidgetSupported()) {
      logger.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
      result.success(false);
      return;
    }

    ComponentName componentName = new ComponentName(this, io.selmetor.widget.WidgetProvider.class);
    // Broadcast pending intent with request code 0 and an empty intent. FLAG_IMMUTABLE is required
    // for pending intents on API 31 and later.
    PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

    try {
      logger.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
      // No extras bundle is passed with the pin request.
      appWidgetManager.requestPinAppWidget(componentName, null, pendingIntent);

      // Sends the pending intent with code 0. The OnFinished callback runs on the main looper, and
      // onPinResult answers the caller from there.
      pendingIntent.send(0,
        (pi, inten, code, msg, bundle) -> onPinResult(result, pi, inten, code, msg, bundle),
        new Handler(getMainLooper()));
    } catch (RuntimeException | PendingIntent.CanceledException err) {
      logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), err);

      result.success(false);
    }
  }

  private void isWidgetLaunch(ActivityEvent params, ActivityEventData.ActivityEventExtra result) {
    Intent intent = this.getIntent();
    // Calling equals on the decoded constant makes a null action give false instead of throwing.
    result.success(intent != null && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction()));
  }

  private void stopMediaService(ActivityEvent params, ActivityEventData.ActivityEventExtra result) {
    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Targets MediaPlayService explicitly, so the intent action alone does not select the service.
    intent.setClass(this, MediaPlayService.class);

    try {
      this.stopService(intent);
    } catch (Exception e) {
      logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
    }
    // Reports true even when stopping the service threw.
    result.success(true);
  }

  private void setResultCode(ActivityEvent params, ActivityEventData.ActivityEventExtra result) {
    // A missing argument throws NullPointerException here, so result.success is never reached and
    // the caller gets no answer.
    this.setResult(Objects.requireNonNull((Integer) params.argument(StringDecoder.decode(new byte[]{}, new byte[]{}))));

    result.success(true);
  }

  private void onFcmTokenReady(ActivityEventData eventChannel, Task<String> task) {
    if (task.isSuccessful()) {
      // Logs only whether a token is present, not the token itself.
      logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), task.getResult() != null);

      // Sends the token over the channel. ResultLogger only traces the reply, so nothing is done
      // with the Dart side's answer.
      eventChannel.invoke(StringDecoder.decode(new byte[]{}, new byte[]{}),
                      task.getResult(),
                      new ResultLogger(this));
    } else {
      // A failed token task is only warned about; it is not retried here.
      logger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public final void unregisterStateReceiver() {
    synchronized (receiver) {
      EventReceiver view = receiver.get();
      if (view != null) {
        try {
          // An unregister error is logged, and the reference is still cleared below, so a second
          // call does nothing.
          unregisterReceiver(view);
        } catch (Throwable throwable) {
          logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), throwable);
        }
        receiver.set(null);
      }
    }
  }

  public final void registerStateReceiver(ActivityEventData eventChannel) {
    synchronized (receiver) {
      try {
        logger.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Java monitors are reentrant, so this nested call can take the same lock. It removes any
        // earlier receiver first, so repeated calls keep only one registered.
        this.unregisterStateReceiver();

        receiver.set(EventReceiver.register(
                this,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                eventChannel,
                (context, intent) -> {
                  logger.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
                  return intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        ));
        // The filter matches only the action reported by the new receiver.
        IntentFilter filter = new IntentFilter(receiver.get().getAction());
        this.registerReceiver(receiver.get(), filter);
      } catch (Throwable throwable) {
        // Any failure is recorded with Crashlytics and swallowed, so onCreate goes on without a
        // receiver.
        CrashlyticsCore.getInstance().recordException(throwable);
      }
    }
  }

  /**
   * Lets ResultLogger and the handlers reach the shared logger.
   */
  public static Logger2 getLogger() {
    return logger;
  }

  public interface MethodHandler extends ActivityEventData.EventHandler {
    /**
     * Called with the name the handler was registered under and the incoming event. It decides
     * whether this handler should take the call.
     */
    boolean matches(String name, ActivityEvent args);
  }

  public static class HandlerRouter {
    /**
     * Order of registration is the order in which handlers are tested. The same name may be added
     * more than once.
     */
    public final List<Map.Entry<String, MethodHandler>> handlers =
      new ArrayList<>();

    public HandlerRouter add2(String name, MethodHandler handler) {
      // Returns the router so calls can be chained.
      handlers.add(new AbstractMap.SimpleEntry<>(name, handler));
      return this;
    }

    // Passes each call to every handler whose name matches it.
    public ActivityEventData.EventHandler build() {
      // If no handler matches, the result is never answered.
      return (params, result) -> {
        for (final Map.Entry<String, MethodHandler> entry : handlers) {
          if (entry.getValue().matches(entry.getKey(), params)) {
            entry.getValue().handleEvent(params, result);
          }
        }
      };
    }
  }

  @Override
  public void configureEngine(@NonNull Engine flutterEngine) {
    // Registers the generated plugins before the platform view factory.
    GeneratedPluginRegistrant.registerWith(flutterEngine);

    // Registers MaxBannerFactory under a decoded view type name, for the engine side to create
    // banner views by that name.
    flutterEngine.getPlatformViews()
            .getRegistry().register(StringDecoder.decode(new byte[]{}, new byte[]{}),
            new MaxBannerFactory());
  }

  public final boolean isRecentWidgetLaunch() {
    Intent intent = this.getIntent();

    // A launch counts as recent only when the intent has the widget action and the stored
    // timestamp is less than 3000 ms old. For example, stored 10,000 and now 12,500 gives 2,500,
    // so it returns true; now 13,000 gives exactly 3,000, so it returns false.
    if (intent != null && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
      long recent = SyncUtils.getTimestamp(this);
      long now = System.currentTimeMillis();

      if ((now - recent) < TimeUnit.SECONDS.toMillis(3)) {
        return true;
      }
    }

    return false;
  }

  public final ActivityEventData.EventHandler createPluginHandlers() {
    // Routes calls by name. AppIdHandler and OsVersionHandler are shared singletons; every other
    // handler is built around this activity.
    final HandlerRouter router = new HandlerRouter();

    // Registration order matters, because the router tests handlers in this order and runs each
    // one that matches.
    router.add2(StringDecoder.decode(new byte[]{}, new byte[]{}), AppIdHandler.INSTANCE);
            
    router.add2(StringDecoder.decode(new byte[]{}, new byte[]{}), 
            OsVersionHandler.INSTANCE);
            
    router.add2(StringDecoder.decode(new byte[]{}, new byte[]{}), new WidgetCountHandler(this));

    router.add2(StringDecoder.decode(new byte[]{}, new byte[]{}), 
            new ResetStateHandler(this));
            
    router.add2(StringDecoder.decode(new byte[]{}, new byte[]{}), new OpenStoreHandler(this));
            
    router.add2(StringDecoder.decode(new byte[]{}, new byte[]{}), new WidgetSettingsHandler(this));
            
    router.add2(StringDecoder.decode(new byte[]{}, new byte[]{}), new RequestPinWidgetHandler(this));
            
    router.add2(StringDecoder.decode(new byte[]{}, new byte[]{}), new WidgetLaunchHandler(this));
            
    router.add2(StringDecoder.decode(new byte[]{}, new byte[]{}), new MediaServiceHandler(this));
            
    router.add2(StringDecoder.decode(new byte[]{}, new byte[]{}), new SetResultCodeHandler(this));
            
    router.add2(StringDecoder.decode(new byte[]{}, new byte[]{}), new CanPinWidgetHandler(this));
            
    router.add2(StringDecoder.decode(new byte[]{}, new byte[]{}), new LaunchWidgetIdHandler(this));
            
    router.add2(StringDecoder.decode(new byte[]{}, new byte[]{}), new AdDebuggerHandler(this));
            
    router.add2(StringDecoder.decode(new byte[]{}, new byte[]{}), new WidgetStateHandler(this));
            
    router.add2(StringDecoder.decode(new byte[]{}, new byte[]{}), new SaveWidgetSettingsHandler(this));

    return router.build();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The trace entry is reported before super.onCreate runs.
    TracePoint registrar = TraceFactory.makeTracePoint(pluginRegistry, this, this, savedInstanceState);
    TraceAspect.getInstance().onEnter(registrar);
    
    super.onCreate(savedInstanceState);

    // When the launch is recent, stored state is reset and the activity returns the launch widget
    // id with RESULT_OK, then finishes at once. If that path throws, the error is logged and
    // normal startup continues.
    if (this.isRecentWidgetLaunch()) {
      try {
        Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();

        int launchWidgetId = 0;
        if (extras != null) {
          // Defaults to 0 when the extras or the key are missing.
          launchWidgetId = extras.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        }

        SyncUtils.reset(this);

        Intent response = new Intent();
        response.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), launchWidgetId);
        this.setResult(Activity.RESULT_OK, response);
        this.finish();
        return;
      } catch (Exception err) {
        logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), err);
      }
    }

    // Startup work runs before the channel is created.
    StartupInitializer initializer = StartupInitializer.getInstance(this);
    initializer.initialize();
    initializer.start();

    // Throws if the engine is not yet available, because the channel needs its messenger.
    ActivityEventData eventChannel = new ActivityEventData(
            Objects.requireNonNull(getEngine()).getExecutor().getMessenger(),
            channelName

    );

    // The router must be installed before the token listener and receiver below can send anything
    // the Dart side answers.
    eventChannel.setHandler(createPluginHandlers());

    // The token arrives asynchronously and is forwarded by onFcmTokenReady.
    FirebaseMessaging.getInstance().getToken()
      .addOnCompleteListener(task -> onFcmTokenReady(eventChannel, task));

    this.registerStateReceiver(eventChannel);

    // Applies any config payload fetched in the background through handleNotification.
    WidgetSyncManager.create(this).fetchConfigAsync((payload) -> this.handleNotification(payload));

    // The timer fires once, 1000 ms after onCreate. It only posts the sync work to
    // WidgetSyncManager, which runs it.
    Timer timer = new Timer();
    timer.schedule(new TimerTask() {
      public void run() {
        class SystemSmall {
          public void sync() {
            // Each of the three steps has its own try block, so a failure in one does not skip the
            // others.
            try {
              SyncUtils.scheduleUpdate(
                getApplicationContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                false,
                false
              );
            } catch (Throwable err) {
              logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), err);
            }

            try {
              // Refreshes every widget after the update has been scheduled.
              WidgetProvider.updateAll(getApplicationContext());
            } catch (Throwable err) {
              logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), err);
            }

            try {
              // Requests an account sync for whatever account SyncHelper returns.
              Account account = SyncHelper.getAccount(getApplicationContext());
              SyncHelper.requestSync(getApplicationContext(), account);
            } catch (Throwable err) {
              logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), err);
            }
          }
        }

        WidgetSyncManager.create(getApplicationContext()).postTask(() -> new SystemSmall().sync());
      }
    }, TimeUnit.SECONDS.toMillis(1));
  }

  @Override
  public void onDestroy() {
    // A failure in super.onDestroy is logged so the receiver is still unregistered below.
    try {
      super.onDestroy();
    } catch (Throwable e) {
      logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
    }

    try {
      this.unregisterStateReceiver();
    } catch (Throwable err) {
      logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), err);
    }
  }

  @Override
  public void onResume() {
    try {
      // A failure in super.onResume is logged, not rethrown.
      super.onResume();
    } catch (Throwable e) {
      logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
    }
  }

  // Reports the call to SafeDK before starting the activity.
  public static void safeStartActivity(Activity activity, Intent intent) {
    // Logged before the null check, so a null intent is still logged.
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
    if (intent == null) {
      return;
    }
    // Passes the intent to BrandSafetyUtils before the real start.
    BrandSafetyUtils.detectAdClick(intent, "com.android.billingclient");
    activity.startActivity(intent);
  }

  public void onGetWidgetCount(ActivityEvent params, ActivityEventData.ActivityEventExtra result) {
    // Public entry point for the private widget count query. Every onX method below follows this
    // pattern.
    getWidgetCount(params, result);
  }

  public void onClearFlag(ActivityEvent params, ActivityEventData.ActivityEventExtra result) {
    clearFlag(params, result);
  }

  public void onOpenUri(ActivityEvent params, ActivityEventData.ActivityEventExtra result) {
    openUri(params, result);
  }

  public void onGetWidgetIds(ActivityEvent params, ActivityEventData.ActivityEventExtra result) {
    getWidgetIds(params, result);
  }

  public void onRequestPinWidget(ActivityEvent params, ActivityEventData.ActivityEventExtra result) {
    requestPinWidget(params, result);
  }

  public void onIsWidgetLaunch(ActivityEvent params, ActivityEventData.ActivityEventExtra result) {
    isWidgetLaunch(params, result);
  }

  public void onStopMediaService(ActivityEvent params, ActivityEventData.ActivityEventExtra result) {
    stopMediaService(params, result);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // Every touch goes to DetectTouchUtils first; normal dispatch and its return value are
    // unchanged.
    DetectTouchUtils.activityOnTouch("com.android.billingclient", event);
    return super.dispatchTouchEvent(event);
  }

  public void onSetResultCode(ActivityEvent params, ActivityEventData.ActivityEventExtra result) {
    setResultCode(params, result);
  }

  public void onCanPinWidget(ActivityEvent params, ActivityEventData.ActivityEventExtra result) {
    canPinWidget(params, result);
  }

  public void onGetLaunchWidgetId(ActivityEvent params, ActivityEventData.ActivityEventExtra result) {
    getLaunchWidgetId(params, result);
  }

  public void onShowAdDebugger(ActivityEvent params, ActivityEventData.ActivityEventExtra result) {
    showAdDebugger(params, result);
  }

  public void onGetWidgetState(ActivityEvent params, ActivityEventData.ActivityEventExtra result) {
    getWidgetState(params, result);
  }

  public void onSaveWidgetSettings(ActivityEvent params, ActivityEventData.ActivityEventExtra result) {
    saveWidgetSettings(params, result);
  }

  static {
    // Runs before logger is assigned, and after channelName, which is initialised earlier in
    // textual order.
    registerChannels();

    logger = LoggerFactory.getLogger(MainActivity.class);
  }
}
