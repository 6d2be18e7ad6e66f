// Stands in for androidx.loader's Loader (an AAR): a loader made for a context.
package androidx.loader.content;

import android.content.Context;

public class Loader<D> {
    private final Context context;

    public Loader(Context context) {
        this.context = context;
    }
}
