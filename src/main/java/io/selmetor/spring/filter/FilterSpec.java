package io.selmetor.spring.filter;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;

/**
 * Advertising information that filters identity data points.
 */
@AnyThread
public interface FilterSpec {
    @NonNull
    JsonObjectOps toJson();
}
