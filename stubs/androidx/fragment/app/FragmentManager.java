// Stands in for AndroidX Fragment's androidx.fragment.app.FragmentManager (an AAR from Google's
// Maven repository), on top of the platform fragment manager of its activity.
package androidx.fragment.app;

public class FragmentManager {
    final android.app.FragmentManager platform;

    FragmentManager(android.app.FragmentManager platform) {
        this.platform = platform;
    }
}
