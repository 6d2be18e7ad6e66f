/*
 * Outcome of a fetch that also exposes the fetched response as a JSON value.
 */
package io.selmetor.spring.fetch;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.net.Outcome;
import io.selmetor.spring.json2.JsonValueOps;

@AnyThread
public interface DataResult extends Outcome {

    @NonNull
    JsonValueOps getData();
}
