// Stands in for Google Play services' com.google.android.gms.common.api.internal.LifecycleFragment:
// a fragment that can start an activity for a result on its host's behalf.
package com.google.android.gms.common.api.internal;

import android.content.Intent;

public interface LifecycleFragment {
    void startActivityForResult(Intent intent, int requestCode);
}
