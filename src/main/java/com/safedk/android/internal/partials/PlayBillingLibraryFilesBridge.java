/*
 * Replaces a plain new FileOutputStream(file) call made for the billing client package. It logs,
 * opens the real stream, and returns whatever CreativeInfoManager.a gives back for the package
 * name, the file path and that stream.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class PlayBillingLibraryFilesBridge {

    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("PlayBillingLibraryFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/PlayBillingLibraryFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");
        // A FileNotFoundException from opening the file propagates before CreativeInfoManager.a is
        // called.
        FileOutputStream f = new FileOutputStream(file);
        return CreativeInfoManager.a("com.android.billingclient", file.getPath(), f);
    }
}
