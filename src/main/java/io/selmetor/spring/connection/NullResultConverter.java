package io.selmetor.spring.connection;

import com.google.android.gms.common.api.Result;

/**
 * Converter that maps a result to null.
 */
public final class NullResultConverter implements PendingResultTasks.ResultMapper {
    @Override
    public final Object map(Result result) {
        // For calls where only completion matters, the resulting task succeeds with a null result.
        return null;
    }
}
