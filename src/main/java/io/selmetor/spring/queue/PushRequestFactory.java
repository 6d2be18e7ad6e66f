/*
 * Turns request types and payloads into tickets whose whole state lives in one JSON object, so
 * create can restore a queued ticket from that object alone. The build methods fill a common
 * header through newRequest, then add the endpoint and, for posted requests, the body. The
 * ticket's getters read everything back from those keys, with defaults. Once a ticket is queued,
 * handle fills its body with the allowed data points, and prepare sends it and keeps the server's
 * answer.
 */
package io.selmetor.spring.queue;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.datapoint.BaseSettings;
import io.selmetor.spring.fetch.DataResult;
import io.selmetor.spring.fetch.FetchResult;
import io.selmetor.spring.fetch.HttpFetcher;
import io.selmetor.spring.fetch.ResponseHandler;
import io.selmetor.spring.fetch.Result2;
import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;
import io.selmetor.spring.json2.JsonValueOps;
import io.selmetor.spring.json2.JsonValueWrapper;
import io.selmetor.spring.util.ValueConverters;

/**
 * Builds request tickets. A ticket's request data is its queued form, from which create rebuilds
 * it: type, start and creation times, install count, url and the data that is posted.
 */
@AnyThread
public final class PushRequestFactory {

    /** Rebuilds a ticket from its request data. */
    @NonNull
    public static Ticket create(@NonNull JsonObjectOps requestData) {
        return new RequestTicket(requestData.copy());
    }

    /** A ticket read from the url, as smartlink and click requests are. */
    @NonNull
    public static Ticket build(@NonNull DeeplinkType type, long startTime, int installCount, long createdTime,
                               @NonNull Uri url) {
        // Get tickets carry no data, and their url is used as given rather than taken from the
        // type's endpoint.
        final JsonObjectOps requestData = newRequest(type, startTime, installCount, createdTime, ItemSource.Get);
        requestData.put("url", url.toString());
        return new RequestTicket(requestData);
    }

    /** A push token request posted to its type's endpoint with the device description. */
    @NonNull
    public static Ticket buildPushRequest(@NonNull DeeplinkType type, long startTime, int installCount,
                                          long createdTime, @NonNull String platform, @NonNull String osVersion,
                                          @NonNull String model) {
        final JsonObjectOps requestData = newRequest(type, startTime, installCount, createdTime, ItemSource.Post);
        // The endpoint is resolved now, so the remote config or rotation in effect at build time
        // is fixed into the ticket.
        requestData.put("url", type.getUrl().toString());
        final JsonObjectOps data = JsonObjectWrapper.empty();
        data.put("platform", platform);
        data.put("os_version", osVersion);
        data.put("device", model);
        requestData.put("data", data);
        return new RequestTicket(requestData);
    }

    /** A request posted to its type's endpoint with the given data. */
    @NonNull
    public static Ticket buildDataRequest(@NonNull DeeplinkType type, long startTime, int installCount,
                                          long createdTime, @NonNull JsonObjectOps data) {
        final JsonObjectOps requestData = newRequest(type, startTime, installCount, createdTime, ItemSource.Post);
        requestData.put("url", type.getUrl().toString());
        requestData.put("data", data);
        return new RequestTicket(requestData);
    }

    /**
     * The ticket reads these keys back: the type as its id through getState, the source as its
     * enum name through getSource, count through getCount and created through getTimestamp.
     */
    @NonNull
    public static JsonObjectOps newRequest(@NonNull DeeplinkType type, long startTime, int installCount,
                                           long createdTime, @NonNull ItemSource source) {
        final JsonObjectOps requestData = JsonObjectWrapper.empty();
        requestData.put("type", type.id);
        requestData.put("source", source.name());
        requestData.put("start_time", startTime);
        requestData.put("count", installCount);
        requestData.put("created", createdTime);
        return requestData;
    }

    public static final class RequestTicket implements Ticket, ItemInfo {
        @NonNull
        public final JsonObjectOps requestData;
        /**
         * Empty until a successful prepare replaces it with the server's answer; a failed send
         * keeps the previous value.
         */
        @NonNull
        public JsonObjectOps responseData = JsonObjectWrapper.empty();

        public RequestTicket(@NonNull JsonObjectOps requestData) {
            this.requestData = requestData;
        }

        /**
         * Sends the ticket. A failed attempt n is retried after the n-th wait of the policy (the
         * last one once the policy runs out), or after the default wait when there is no policy.
         */
        @NonNull
        @WorkerThread
        @Override
        public synchronized DataResult prepare(@NonNull Context context, int count, @Nullable final long[] retryPolicy) {
            // A url that can't be converted becomes Uri.EMPTY. Only Post tickets send a body, and
            // it is built from their data.
            final Uri url = ValueConverters.asUriOrDefault(requestData.getString("url", ""), Uri.EMPTY);
            final JsonValueOps body = getSource() == ItemSource.Post ? JsonValueWrapper.of(getData()) : null;
            final DataResult result = new HttpFetcher(context, url, body).fetch(count, new ResponseHandler() {
                @NonNull
                @Override
                public FetchResult handle(int attempt, boolean isSuccessful, @NonNull JsonValueOps rawResponse) {
                    if (isSuccessful) {
                        return Result2.success();
                    }
                    if (retryPolicy == null || retryPolicy.length == 0) {
                        return Result2.retryIndefinitely();
                    }
                    // The attempt is clamped to 1..length before indexing. With waits of 1000,
                    // 5000 and 30000, attempts 0 and 1 wait 1000, attempt 2 waits 5000 and attempt
                    // 5 waits 30000.
                    return Result2.retryAfter(retryPolicy[Math.min(Math.max(attempt, 1), retryPolicy.length) - 1]);
                }
            });
            if (result.isSuccess()) {
                responseData = result.getData().toJsonObject();
            }
            return result;
        }

        @Override
        public boolean canHandle(@NonNull Context context, @NonNull BaseSettings settings) {
            // A ticket is handled only when the settings allow its type, which is read from the
            // stored id.
            return settings.isTypeAllowed(getState());
        }

        /** Fills the data with the data points the settings allow for this type. */
        @WorkerThread
        @Override
        public synchronized void handle(@NonNull Context context, @NonNull BaseSettings settings) {
            final JsonObjectOps data = getData();
            final JsonObjectOps dataPoints = JsonObjectWrapper.empty();
            final JsonObjectOps messagedDataPoints = JsonObjectWrapper.empty();
            // The settings fill two objects for this ticket. The messaged points are merged into
            // the data's top level and the others go under its nested data key. The result is put
            // back into requestData so that the queued form carries it.
            settings.retrieveDataPoints(context, this, true, dataPoints, messagedDataPoints);
            data.putAll(messagedDataPoints);
            data.put("data", dataPoints);
            requestData.put("data", data);
        }

        @NonNull
        @Override
        public JsonObjectOps getRequestData() {
            return requestData;
        }

        @NonNull
        @Override
        public synchronized JsonObjectOps getResponseData() {
            return responseData;
        }

        @NonNull
        @Override
        public JsonObjectOps getData() {
            // The object under the data key; getItemData returns the same object.
            return requestData.optJsonObject("data", true);
        }

        @Override
        public int getCount() {
            // Count and created fall back to 0 when their keys are absent.
            return requestData.optInteger("count", 0);
        }

        @Override
        public long getTimestamp() {
            return requestData.optLong("created", 0L);
        }

        @NonNull
        @Override
        public ItemSource getSource() {
            // Any source other than the Post name, including a missing one, reads as Get.
            return ItemSource.Post.name().equals(requestData.getString("source", "")) ? ItemSource.Post : ItemSource.Get;
        }

        @NonNull
        @Override
        public JsonObjectOps getItemData() {
            return getData();
        }

        @Override
        public boolean isReady() {
            // Readiness depends only on a non-empty url, not on the data.
            return !requestData.getString("url", "").isEmpty();
        }

        @NonNull
        @Override
        public DeeplinkType getState() {
            final DeeplinkType type = DeeplinkType.parse(requestData.getString("type", ""));
            // An unknown or missing type id falls back to Event.
            return type == null ? DeeplinkType.Event : type;
        }

        @Override
        public long getExpiry() {
            return 0L;
        }

        @Override
        public long getSizeBytes() {
            // The size is the length of requestData's string form in characters.
            return requestData.toString().length();
        }
    }

}
