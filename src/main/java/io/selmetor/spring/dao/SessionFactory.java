/*
 * The constructor takes a CacheRequest and creates a Session inside its body.
 */
package io.selmetor.spring.dao;

import io.selmetor.spring.dao.CacheRequest;

public class SessionFactory {

    public SessionFactory(CacheRequest cacheRequest) {
        Session session = new Session();
    }
}
