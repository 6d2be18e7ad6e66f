package io.selmetor.moments;

import io.selmetor.spring.callback.PrepareGlideModule;

public final class MomentsAppGlideModule extends PrepareGlideModule {}
