package io.selmetor.spring.adsupport;

/**
 * Where ad loaders of requests configured by T report their errors.
 */
public interface AdLoaderRegistry<T> {
    void handleError(AdErrors error);
}
