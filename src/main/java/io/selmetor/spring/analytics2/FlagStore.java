package io.selmetor.spring.analytics2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every flag defined in Constants, in the order they were made.
 */
public final class FlagStore implements FlagSource {
    private final List<FlagDefinition<?>> flags = new ArrayList<>();

    public synchronized <V> FlagDefinition<V> add(FlagDefinition<V> flag) {
        flags.add(flag);
        return flag;
    }

    public synchronized List<FlagDefinition<?>> getFlags() {
        return Collections.unmodifiableList(new ArrayList<>(flags));
    }
}
