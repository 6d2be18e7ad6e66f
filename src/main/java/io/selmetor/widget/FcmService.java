/*
 * Receives Firebase Cloud Messaging intents and routes them by an action extra. One action is
 * parsed into a Note by parseMessage and posted to a WidgetSyncManager task running
 * processMessage. That task submits downloads of the note's files, waits for them, then saves the
 * note, refreshes the widgets and broadcasts the action. Other actions listed in allowedActions
 * are rebroadcast by handleAction on the sync manager. The remaining overrides log and delegate to
 * the superclass.
 */
package io.selmetor.widget;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.Gson;

import io.selmetor.spring.j1J.ilj;
import io.selmetor.spring.logging.Logger2;
import io.selmetor.spring.logging.LoggerFactory;
import com.google.gson.reflect.TypeToken;
import io.selmetor.spring.model.ConfigPayload;
import io.selmetor.spring.manager.StringDecoder;
import io.selmetor.spring.sync.Note;
import io.selmetor.spring.sync.SyncUtils;
import io.selmetor.spring.sync.WidgetSyncManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class FcmService extends FirebaseMessagingService {
    /**
     * Static logger used by every callback and helper below.
     */
    public final static Logger2 LOG = LoggerFactory.getLogger(FcmService.class);
    /**
     * Fixed-size list from Arrays.asList; oo0 and handleAction both check it, so an action must
     * appear here to be rebroadcast.
     */
    public final List<String> allowedActions = Arrays.asList();

    /*
     * Runs the message's fetch tasks and, when all of them succeed, stores the message,
     * updates the widget and broadcasts the given action.
     */
    private void processMessage(Context context, final Note message, final WidgetSyncManager syncManager, String action) {
        // Token and base URL are read once here and passed unchanged to both download tasks.
        final String token = SyncUtils.getPrefixedString(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        final String standardUrl = SyncUtils.getPrefixedString(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        // The note's name is only null-checked here; ensureWidgetFile receives the whole note
        // rather than this string.
        final String imageUrl = message.getName();

        // Holds one future per file to fetch; it stays empty when the note names neither file.
        List<Future<Boolean>> futures = new ArrayList<>();

        if (imageUrl != null) {
           Future<Boolean> imageResult = syncManager.submit(() -> syncManager.ensureWidgetFile(context, message, token, standardUrl));
            futures.add(imageResult);
        }

        final String bodyUrl = message.getBodyPlain();
        if (bodyUrl != null) {
            // A non-null result from getOrDownloadFile counts as success; the rich body is passed
            // along with the plain body URL.
            Future<Boolean> bodyFuture = syncManager.submit(() -> syncManager.getOrDownloadFile(context, bodyUrl, message.getBodyRich(), token, standardUrl) != null);
            futures.add(bodyFuture);
        }

        // Starts true, so a note with no files to fetch still counts as success and is saved.
        boolean fine = true;
        try {
            // Waits on each future in submission order and stops at the first false; later futures
            // are neither awaited nor cancelled, and nothing is saved or broadcast.
            for (Future<Boolean> booleanFuture : futures) {
                fine = booleanFuture.get();
                if(!fine) {
                    break;
                }
            }

            // Notify if everything went fine.
            if(fine) {
                // Order: store the note, queue a widget update on the sync manager, then broadcast
                // with the original action as an extra.
                SyncUtils.saveNote(context, message);
                syncManager.postTask(() -> WidgetProvider.updateWidgets(StringDecoder.decode(new byte[]{}, new byte[]{}), true, context,
                        () -> LOG.trace(StringDecoder.decode(new byte[]{}, new byte[]{}))));
                final Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
                sendBroadcast(intent);
            }
        } catch (ExecutionException | InterruptedException e) {
            LOG.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
    }

    @Override
    public void oo0(@NonNull final Intent intent) {
        LOG.info(StringDecoder.decode(new byte[]{}, new byte[]{}), intent.getExtras().keySet());
        for (String key : intent.getExtras().keySet())
            LOG.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), key);

        Context context = getApplicationContext();
        // This extra selects the branch; a null action skips both branches and goes straight to
        // the superclass call.
        String action = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (action != null) {
            if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // A null result, from a marker mismatch or a parse error, drops the message
                // without scheduling work.
                final Note message = parseMessage(intent);
                if (message != null) {
                    // A new sync manager is created for each message, and processing runs as a
                    // posted task, so this callback returns without waiting for downloads.
                    final WidgetSyncManager syncManager = WidgetSyncManager.create(context);
                    syncManager.postTask(() -> processMessage(context, message, syncManager, action));
                }
            }else if (allowedActions.contains(action)) {
                // The returned future is discarded, so the outcome appears only in
                // handleAsyncAction's log.
                WidgetSyncManager.create(context).submit(() -> handleAsyncAction(intent));
            }
        }

        // Reached on every path, after the message was dispatched or skipped.
        super.oo0(intent);
    }

    /*
     * Parses the intent extras into a {@link Note}.
     *
     * @param intent containing message.
     * @return the parsed {@link Note}, or null if the marker extra does not match or parsing fails.
     */
    public final Note parseMessage(Intent intent) {
        try {
            String value = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Calling equals on the constant lets a missing extra (null) compare false and return
            // null instead of throwing.
            if (!StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(value)) return null;
            Gson gson = new Gson();
            Note message = new Note();
            message.setId(intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})));
            message.setUpdatedAt(intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})));
            message.setCreatedAt(intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})));
            message.setCreatedBy(intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})));
            message.setTitle(intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // The body extra is JSON mapped onto ConfigPayload; Gson returns null for a missing
            // extra, leaving the body null.
            message.setBody(gson.fromJson(
                    intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})),
                    ConfigPayload.class
            ));
            // The anonymous TypeToken subclass keeps the List<String> element type, which a class
            // literal would lose to erasure.
            message.setVisibleTo(
                    gson.fromJson(
                            intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})),
                            new TypeToken<List<String>>() {
                            }.getType()
                    )
            );
            return message;
        } catch (Throwable t) {
            LOG.error(StringDecoder.decode(new byte[]{}, new byte[]{}), t);
            return null;
        }
    }

    /**
     * Rebroadcasts an allowed action under a fixed intent action. It returns true in every case,
     * including a null or unlisted action and a caught error, so callers cannot tell whether
     * anything was sent.
     */
    public final boolean handleAction(Intent intent) {
        try {
            String action = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (action != null && allowedActions.contains(action)) {
                Intent passingIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                passingIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
                sendBroadcast(passingIntent);
            }
        } catch (Throwable e) {
            LOG.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        return true;
    }

    /**
     * The throws clause lets oo0's lambda act as a Callable for submit; the logged and returned
     * value is always handleAction's true.
     */
    private Boolean handleAsyncAction(Intent intent) throws Exception {
        boolean didWork = handleAction(intent);
        LOG.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), didWork);
        return didWork;
    }

    /**
     * Logs a trace entry, then delegates to the superclass.
     */
    @Override
    public void ooo() {
        LOG.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.ooo();
    }

    @Override
    public void Qoo(@NonNull String s) {
        LOG.info(StringDecoder.decode(new byte[]{}, new byte[]{}), s);
        super.Qoo(s);
    }

    /**
     * Only delegates; unlike its neighbours it logs nothing.
     */
    @Override
    public void OOo(@NonNull String s, @NonNull Exception e) {
        super.OOo(s, e);
    }

    @Override
    public void oOo(@NonNull String s) {
        LOG.info(StringDecoder.decode(new byte[]{}, new byte[]{}), s);
        super.oOo(s);
    }

    @Override
    public void Ooo(@NonNull ilj message) {
        LOG.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.Ooo(message);
    }

    /**
     * Returns the superclass result unchanged after a trace log.
     */
    @Override
    @NonNull
    public Intent Q00(@NonNull Intent intent) {
        LOG.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return super.Q00(intent);
    }
}
