/*
 * Walks the keys of the Bundle held inside an EventParams and hands each one out as a String. The
 * key-set iterator is taken once in the constructor, so hasNext and next just forward to it.
 * remove always throws, so iterating never changes the params.
 */
package io.selmetor.spring.analytics2;

import java.util.Iterator;

public final class BundleKeyIterator implements Iterator {
    public final EventParams bundle;
    public final Iterator keyIterator;

    public BundleKeyIterator(EventParams eventParams) {
        this.bundle = eventParams;
        this.keyIterator = EventParams.getBundle(eventParams).keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.keyIterator.hasNext();
    }

    @Override
    public final String next() {
        // The cast holds because a Bundle's key set contains only String keys.
        return (String) this.keyIterator.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
