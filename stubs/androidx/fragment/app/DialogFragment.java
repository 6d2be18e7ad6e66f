// Stands in for AndroidX Fragment's androidx.fragment.app.DialogFragment (an AAR from Google's
// Maven repository), on top of the platform DialogFragment.
package androidx.fragment.app;

public class DialogFragment extends android.app.DialogFragment {
    public void show(FragmentManager manager, String tag) {
        super.show(manager.platform, tag);
    }
}
