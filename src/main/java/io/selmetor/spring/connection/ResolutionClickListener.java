package io.selmetor.spring.connection;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.LifecycleFragment;

/**
 * The positive button of an error dialog: starts the resolution intent for a result, then closes
 * the dialog. A dialog without an intent only closes.
 */
public abstract class ResolutionClickListener implements DialogInterface.OnClickListener {

    public static ResolutionClickListener forActivity(final Activity activity, @Nullable final Intent intent,
            final int requestCode) {
        return new ResolutionClickListener() {
            @Override
            public void redirect() {
                if (intent != null) {
                    activity.startActivityForResult(intent, requestCode);
                }
            }
        };
    }

    public static ResolutionClickListener forFragment(final LifecycleFragment fragment, @Nullable final Intent intent,
            final int requestCode) {
        return new ResolutionClickListener() {
            @Override
            public void redirect() {
                if (intent != null) {
                    fragment.startActivityForResult(intent, requestCode);
                }
            }
        };
    }

    public abstract void redirect();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            redirect();
        } catch (ActivityNotFoundException e) {
            // Nothing can resolve the error on this device; the dialog still closes.
        } finally {
            dialog.dismiss();
        }
    }
}
