/*
 * Builds a JSON description of the host app and exposes it with an availability flag. create fills
 * name and version, adds the variant only when it is non-empty, stores the module and permission
 * names as JSON arrays, and marks the result available. empty gives an empty object marked
 * unavailable, which the module manager leaves out of its registered list.
 */
package io.selmetor.spring.module;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonArrayOps;
import io.selmetor.spring.json2.JsonArrayWrapper;
import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;

import java.util.List;

/**
 * Describes the host app (name, version, variant) and its modules as a JSON source.
 */
@AnyThread
public final class ModuleProviderImpl implements ModuleProvider {
    @NonNull
    public final JsonObjectOps source;
    public final boolean available;

    public ModuleProviderImpl(@NonNull JsonObjectOps source, boolean available) {
        this.source = source;
        this.available = available;
    }

    @NonNull
    public static ModuleProvider create(@NonNull String name, @NonNull String version, @NonNull String variant,
                                        @NonNull List<String> modules, @NonNull List<String> permissions) {
        final JsonObjectOps source = JsonObjectWrapper.empty();
        source.put("name", name);
        source.put("version", version);
        // An empty variant leaves its key out, so the object then has four keys instead of five.
        if (!variant.isEmpty()) {
            source.put("variant", variant);
        }
        source.put("modules", toArray(modules));
        source.put("permissions", toArray(permissions));
        return new ModuleProviderImpl(source, true);
    }

    @NonNull
    public static ModuleProvider empty() {
        // Marked unavailable, so getRegisteredModules in the module manager skips this source.
        return new ModuleProviderImpl(JsonObjectWrapper.empty(), false);
    }

    @NonNull
    public static JsonArrayOps toArray(@NonNull List<String> values) {
        final JsonArrayOps array = JsonArrayWrapper.empty();
        for (String value : values) {
            array.add(value, true);
        }
        return array;
    }

    @NonNull
    @Override
    public JsonObjectOps getSource() {
        return source;
    }

    @Override
    public boolean isAvailable() {
        return available;
    }
}
