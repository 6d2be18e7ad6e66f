package io.selmetor.spring.sync;

import java.util.ArrayList;
import java.util.List;

/** The ids of the notes one widget shows. */
public class WidgetEntry {
    private List<String> ids = new ArrayList<>();

    public List<String> getIds() {
        return ids;
    }
}
