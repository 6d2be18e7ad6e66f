package io.selmetor.spring.adcore;

/**
 * The same error sink as {@link io.selmetor.spring.adsupport.AdLoaderRegistry}.
 */
public interface AdLoaderRegistry<T> extends io.selmetor.spring.adsupport.AdLoaderRegistry<T> {
}
