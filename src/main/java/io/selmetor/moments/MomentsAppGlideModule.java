/*
 * Adds no members; all behavior comes from AbstractPrepareCallback, which it extends unchanged.
 */
package io.selmetor.moments;

import io.selmetor.spring.callback.AbstractPrepareCallback;

public final class MomentsAppGlideModule extends AbstractPrepareCallback {}
