/*
 * Gson saves and restores this as the widget map; addEntry replaces whatever entry the id already
 * had with a new empty one.
 */
package io.selmetor.spring.sync;

import java.util.HashMap;
import java.util.Map;

/** Widget id to the notes that widget shows. */
public class WidgetMap {
    private Map<Integer, WidgetEntry> entries = new HashMap<>();

    public Map<Integer, WidgetEntry> getEntries() {
        return entries;
    }

    public WidgetEntry addEntry(int widgetId) {
        WidgetEntry entry = new WidgetEntry();
        entries.put(widgetId, entry);
        return entry;
    }
}
