/*
 * A DialogFragment that shows a Dialog given by the caller and passes cancel events to an optional
 * listener. newInstance clears the dialog's own cancel and dismiss listeners so that cancel
 * handling goes through the fragment. When no dialog is set, for example after the system
 * recreates the fragment with the no-argument constructor, onCreateDialog leaves dialog mode and
 * returns a blank AlertDialog that is built only once.
 */
package io.selmetor.spring.availability;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import io.selmetor.spring.connection.Preconditions;

public class ErrorDialogFragment extends DialogFragment {

    public Dialog dialog = null;
    public DialogInterface.OnCancelListener cancelListener = null;
    @Nullable
    public Dialog fallbackDialog;

    public ErrorDialogFragment() {
    }

    @NonNull
    public static ErrorDialogFragment newInstance(@NonNull Dialog dialog, @Nullable DialogInterface.OnCancelListener onCancelListener) {
        ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
        Preconditions.checkNotNullMessage(dialog, "Cannot display null dialog");
        // Listeners the caller had set on the dialog are dropped here; cancel events reach the
        // caller only through onCancel and cancelListener.
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        errorDialogFragment.dialog = dialog;
        // A null listener leaves the field null, and onCancel then does nothing.
        if (onCancelListener != null) {
            errorDialogFragment.cancelListener = onCancelListener;
        }

        return errorDialogFragment;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialogInterface) {
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialogInterface);
        }

    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            // With nothing to show, the fragment leaves dialog mode; a Dialog must still be
            // returned, so a blank one is created once and reused.
            this.setShowsDialog(false);
            if (this.fallbackDialog == null) {
                Context context = getContext();
                // The fragment must be attached to have a context from which to build the fallback
                // dialog.
                Preconditions.checkNotNull(context);

                this.fallbackDialog = (new AlertDialog.Builder(context)).create();
            }

            dialog = this.fallbackDialog;
        }

        return dialog;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }
}
