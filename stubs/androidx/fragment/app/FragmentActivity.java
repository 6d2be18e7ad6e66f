// Stands in for AndroidX Fragment's androidx.fragment.app.FragmentActivity (an AAR from Google's
// Maven repository): an activity whose support fragments live in its platform fragment manager.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
