package io.selmetor.spring.review;

import android.os.Bundle;

/** Extras sent with a review request: the version of this client. */
public final class ReviewRequestExtras {

    public static final int VERSION_CODE = 20000;

    public static Bundle create() {
        Bundle bundle = new Bundle();
        bundle.putInt("playcore_version_code", VERSION_CODE);
        return bundle;
    }
}
