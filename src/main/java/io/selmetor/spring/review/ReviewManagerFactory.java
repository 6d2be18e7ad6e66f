package io.selmetor.spring.review;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Creates {@link ReviewManager} instances from an Android context.
 */
public class ReviewManagerFactory {

    /**
     * Constructs an in-app review manager from an Android context, preferring its
     * application context.
     */
    @NonNull
    public static ReviewManager create(@NonNull Context context) {
        // The application context keeps an Activity from being held. The given context is used
        // when getApplicationContext returns null.
        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            context = appContext;
        }
        return new ReviewManagerImpl(new ReviewClient(context));
    }
}
