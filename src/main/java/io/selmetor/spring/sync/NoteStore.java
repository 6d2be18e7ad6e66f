package io.selmetor.spring.sync;

import java.util.Map;

/** The result of a sync: whether any note was fetched and saved, and the notes the server sent. */
public class NoteStore {
    public final boolean updated;
    public final Map<String, Note> notes;

    public NoteStore(boolean updated, Map<String, Note> notes) {
        this.updated = updated;
        this.notes = notes;
    }
}
