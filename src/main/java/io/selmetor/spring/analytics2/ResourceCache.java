/*
 * LRU cache capped at 20 entries. On a miss, create builds the entry by asking the store for the
 * event manager of the key.
 */
package io.selmetor.spring.analytics2;

import androidx.collection.LruCache;

import io.selmetor.spring.connection.Preconditions;

public final class ResourceCache extends LruCache {
   public final RemoteConfigStore owner;

   public ResourceCache(RemoteConfigStore store, int size) {
      super(20);
      this.owner = store;
   }

   @Override
   public final Object create(Object key) {
      String name = (String)key;
      // Keys must be non-empty strings, and the cast fails for any other key type.
      Preconditions.checkNonEmptyString(name);
      return RemoteConfigStore.getEventManager(this.owner, name);
   }
}
