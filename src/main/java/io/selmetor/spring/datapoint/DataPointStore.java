/*
 * Holds the filtering configuration for data point collection and runs every collector against one
 * shared pair of JSON objects. Setters replace key lists and DeeplinkType lists under the object's
 * lock, and the query methods test membership in those same lists. retrieveDataPoints passes the
 * lists and the enabled flag to the general, identity and install collections, and to the network
 * collection when it is loaded, in that fixed order. Each of them writes into dataPoints and
 * messagedDataPoints. When the caller's flag asks for it, blocked, session-only and install keys
 * are then stripped from the results.
 */
package io.selmetor.spring.datapoint;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.queue.DeeplinkType;
import io.selmetor.spring.queue.ItemInfo;

import java.util.ArrayList;
import java.util.List;

// Thread safe
@AnyThread
public final class DataPointStore
        implements ConfigStore
{
    /**
     * Passed unchanged to every collection in retrieveDataPoints, and false until setEnabled is
     * called.
     */
    public boolean trackingEnabled = false;
    /**
     * Forwarded to each collection, but the store itself never filters with it.
     */
    public @NonNull List<String> dataPointKeys = new ArrayList<>();
    /**
     * Keys listed here make shouldCollect return false for every type, and they are removed from
     * both JSON objects when retrieveDataPoints filters.
     */
    public @NonNull List<String> blockedKeys = new ArrayList<>();
    /**
     * deniedTypes and excludedTypes are both checked by isTypeAllowed, which rejects a type found
     * in either list.
     */
    public @NonNull List<DeeplinkType> deniedTypes = new ArrayList<>();
    /**
     * Filled by setTrustedHosts, and isKeyAllowed rejects any key found here.
     */
    public @NonNull List<String> ignoredKeys = new ArrayList<>();
    /**
     * Filled by setBlockedHosts, and also stripped from messagedDataPoints' identity_link object
     * for Install items.
     */
    public @NonNull List<String> installKeys = new ArrayList<>();
    /**
     * Filled by setExcludedPackages; these keys are kept only for Init items, both in
     * shouldCollect and in the filtering after collection.
     */
    public @NonNull List<String> sessionKeys = new ArrayList<>();
    public @NonNull List<DeeplinkType> excludedTypes = new ArrayList<>();

    /**
     * The three fixed collections are created together with the store and are final, so getEditor
     * and getSettings always return the same instances.
     */
    public final @NonNull ConfigurableDataPointCollection dataPointCollection = new DataPointCollection();
    public final @NonNull ConfigEditor identityCollection = new IdentityConfigEditor();
    public final @NonNull BaseEditor installCollection = new InstallDataPointCollection();
    // Optional collection, present only when its class can be loaded
    public final @Nullable BaseEditor networkCollection = ReflectionFactory.load(
            "com.kochava.tracker.datapointnetwork.internal.DataPointCollectionNetwork");

    /**
     * Each call builds a new store with empty lists and tracking disabled, typed as the
     * ConfigStore interface.
     */
    public static @NonNull ConfigStore create() {
        return new DataPointStore();
    }

    @Override
    public synchronized void setTrustedHosts(@NonNull List<String> list) {
        // The list is kept by reference rather than copied, so later changes to the caller's list
        // show up in isKeyAllowed; the other list setters behave the same way, except
        // setHiddenKeys.
        this.ignoredKeys = list;
    }

    @Override
    public synchronized void setBlockedHosts(@NonNull List<String> list) {
        this.installKeys = list;
    }

    @Override
    public synchronized void setExcludedPackages(@NonNull List<String> list) {
        this.sessionKeys = list;
    }

    @Override
    public synchronized void setIncludedPackages(@NonNull List<String> list) {
        this.blockedKeys = list;
    }

    @Override
    public synchronized void setExcludedRules(@NonNull List<DeeplinkType> list) {
        this.excludedTypes = list;
    }

    @Override
    public synchronized void setIncludedRules(@NonNull List<DeeplinkType> list) {
        this.deniedTypes = list;
    }

    @Override
    public synchronized void setEnabled(boolean bool) {
        // Only the stored flag changes, and the collections see it on the next retrieveDataPoints
        // call.
        this.trackingEnabled = bool;
    }

    @Override
    public synchronized void setHiddenKeys(@NonNull List<String> list) {
        // This copies the list, so later changes to the caller's list do not reach the
        // collections.
        this.dataPointKeys = new ArrayList<>(list);
    }

    @Override
    public synchronized boolean shouldCollect(@NonNull final DeeplinkType type,
                                              @NonNull final String key)
    {
        // Example: a key found only in sessionKeys gives true for DeeplinkType.Init and false for
        // Install; a key in blockedKeys gives false for both.
        return !blockedKeys.contains(key) && (type == DeeplinkType.Init || !sessionKeys.contains(key));
    }

    @Override
    public synchronized boolean isKeyAllowed(@NonNull final String key) {
        return !ignoredKeys.contains(key);
    }

    @Override
    public synchronized boolean isInstallKeyAllowed(@NonNull final String key) {
        return !installKeys.contains(key);
    }

    @Override
    public synchronized boolean isTypeAllowed(@NonNull final DeeplinkType type) {
        // The type must be absent from both lists, so a type found only in excludedTypes still
        // returns false.
        return !deniedTypes.contains(type) && !excludedTypes.contains(type);
    }

    @Override
    public synchronized @NonNull
    ConfigEditor getEditor() {
        // Returns identityCollection, the same instance that runs second in retrieveDataPoints.
        return identityCollection;
    }

    @Override
    public @NonNull ConfigReader getReader() {
        // Not synchronized because it only returns this; the reader methods it exposes take the
        // lock themselves.
        return this;
    }

    @Override
    public synchronized @NonNull
    ConfigurableDataPointCollection getSettings() {
        return dataPointCollection;
    }

    @Override
    public synchronized void retrieveDataPoints(@NonNull final Context context,
                                                @NonNull final ItemInfo item,
                                                final boolean isAdvertisingIdCollectionEnabledKeyIncluded,
                                                @NonNull final JsonObjectOps dataPoints,
                                                @NonNull final JsonObjectOps messagedDataPoints)
    {
        // The collections run in a fixed order: general, identity, install, then network. All of
        // them write into the same two JSON objects, and each receives the current lists and flag
        // while the store's lock is held.
        dataPointCollection.retrieveDataPoints(context,
                                               item,
                                               isAdvertisingIdCollectionEnabledKeyIncluded,
                                               trackingEnabled,
                                               dataPointKeys,
                                               blockedKeys,
                                               sessionKeys,
                                               installKeys,
                                               dataPoints,
                                               messagedDataPoints);
        identityCollection.retrieveDataPoints(context,
                                              item,
                                              isAdvertisingIdCollectionEnabledKeyIncluded,
                                              trackingEnabled,
                                              dataPointKeys,
                                              blockedKeys,
                                              sessionKeys,
                                              installKeys,
                                              dataPoints,
                                              messagedDataPoints);
        installCollection.retrieveDataPoints(context,
                                             item,
                                             isAdvertisingIdCollectionEnabledKeyIncluded,
                                             trackingEnabled,
                                             dataPointKeys,
                                             blockedKeys,
                                             sessionKeys,
                                             installKeys,
                                             dataPoints,
                                             messagedDataPoints);
        // Skipped entirely when the reflective load returned null.
        if (networkCollection != null) {
            networkCollection.retrieveDataPoints(context,
                                                 item,
                                                 isAdvertisingIdCollectionEnabledKeyIncluded,
                                                 trackingEnabled,
                                                 dataPointKeys,
                                                 blockedKeys,
                                                 sessionKeys,
                                                 installKeys,
                                                 dataPoints,
                                                 messagedDataPoints);
        }

        // Without the flag, the collections' output is left unfiltered; with it, the three removal
        // passes below run in order.
        if (!isAdvertisingIdCollectionEnabledKeyIncluded) {
            return;
        }

        // Blocked keys are removed for every item state.
        removeKeys(blockedKeys, dataPoints, messagedDataPoints);

        // Example: with sessionKeys [s], an Install item loses s from both objects, while an Init
        // item keeps it.
        if (item.getState() != DeeplinkType.Init) {
            removeKeys(sessionKeys, dataPoints, messagedDataPoints);
        }

        if (item.getState() == DeeplinkType.Install) {
            // Install items also lose install keys, but only inside messagedDataPoints'
            // identity_link; dataPoints is not touched by this step.
            removeIdentityLinkKeys(installKeys, messagedDataPoints);
        }
    }

    public static void removeKeys(@NonNull final List<String> keys,
                                  @NonNull final JsonObjectOps dataPoints,
                                  @NonNull final JsonObjectOps messagedDataPoints)
    {
        for (final String key : keys) {
            // Empty keys are skipped, so a blank entry in a configured list removes nothing.
            if (key.isEmpty()) {
                continue;
            }

            messagedDataPoints.remove(key);
            dataPoints.remove(key);
        }
    }

    /**
     * Removes the given keys only from the nested identity_link object of the passed object, and
     * does nothing when that object is absent.
     */
    public static void removeIdentityLinkKeys(@NonNull final List<String> keys,
                                              @NonNull final JsonObjectOps dataPoints)
    {
        final JsonObjectOps identityLink = dataPoints.optJsonObject("identity_link", false);

        if (identityLink != null) {
            for (final String key : keys) {
                // As in removeKeys, empty entries are ignored.
                if (key.isEmpty()) {
                    continue;
                }

                identityLink.remove(key);
            }

            // If we have an empty data set, remove the identity link entirely.
            if (identityLink.length() == 0) {
                // Example: identity_link {a:1} with keys [a] ends up empty and is dropped from
                // dataPoints, while with keys [b] it stays as it is.
                dataPoints.remove("identity_link");
            }
        }
    }
}
