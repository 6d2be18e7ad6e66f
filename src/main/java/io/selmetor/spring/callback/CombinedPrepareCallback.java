package io.selmetor.spring.callback;

/**
 * Combined callback interface supporting both basic and extended preparation.
 */
@Deprecated
public interface CombinedPrepareCallback extends ExtendedPrepareCallback, PrepareCallback {
}
