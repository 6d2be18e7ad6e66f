/*
 * A framework DialogFragment that hosts a prebuilt dialog and forwards cancel events to an
 * optional listener. newInstance strips the dialog's own cancel and dismiss listeners and stores
 * it, and onCreateDialog returns it. If no dialog is set, such as when the system recreates the
 * fragment without newInstance, onCreateDialog falls back to an empty AlertDialog and turns off
 * dialog display.
 */
package io.selmetor.spring.availability;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.connection.Preconditions;

public class ErrorDialogFragment2 extends DialogFragment {
    public DialogInterface.OnCancelListener cancelListener;
    @Nullable
    public Dialog defaultDialog;
    public Dialog dialog;

    @Override
    public void onCancel(@NonNull DialogInterface dialogInterface) {
        // Cancels reach the caller only through this method, because newInstance cleared the
        // dialog's own cancel listener.
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            // Turns off dialog display so the empty fallback dialog is never put on screen.
            setShowsDialog(false);
            if (this.defaultDialog == null) {
                Activity activity = getActivity();
                Preconditions.checkNotNull(activity);
                this.defaultDialog = new AlertDialog.Builder(activity).create();
            }
            dialog = this.defaultDialog;
        }
        return dialog;
    }

    @NonNull
    public static ErrorDialogFragment2 newInstance(@NonNull Dialog dialog, @Nullable DialogInterface.OnCancelListener onCancelListener) {
        ErrorDialogFragment2 errorDialogFragment2 = new ErrorDialogFragment2();
        Preconditions.checkNotNullMessage(dialog, "Cannot display null dialog");
        Dialog dialog2 = dialog;
        // Clearing these listeners lets DialogFragment install its own cancel and dismiss handling
        // on the hosted dialog.
        dialog2.setOnCancelListener(null);
        dialog2.setOnDismissListener(null);
        errorDialogFragment2.dialog = dialog2;
        if (onCancelListener != null) {
            errorDialogFragment2.cancelListener = onCancelListener;
        }
        return errorDialogFragment2;
    }

    @Override
    public void show(@NonNull FragmentManager fragmentManager, @Nullable String str) {
        super.show(fragmentManager, str);
    }
}
