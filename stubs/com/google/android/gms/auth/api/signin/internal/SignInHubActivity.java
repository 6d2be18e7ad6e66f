// Stands in for Google Play services' com.google.android.gms.auth.api.signin.internal
// .SignInHubActivity, the sign-in screen; the sign-in service is not rebuilt, so this plain
// stand-in only holds the result it will finish with: oO0 gives its code, OO0 its data.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;

public class SignInHubActivity extends Activity {
    public int resultCode;
    public Intent resultData;

    public static int oO0(SignInHubActivity activity) {
        return activity.resultCode;
    }

    public static Intent OO0(SignInHubActivity activity) {
        return activity.resultData;
    }
}
