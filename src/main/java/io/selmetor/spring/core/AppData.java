/*
 * Holds the build facts attached to crash reports. create reads the app's own package record from
 * the package manager and turns its version code into a string. It puts a fallback in place of a
 * missing version name and takes the install id from the given provider. The other fields are
 * passed through unchanged.
 */
package io.selmetor.spring.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import io.selmetor.spring.reporting.ContextInfo;

import java.util.List;

/**
 * What crash reports say about the app build that made them.
 */
public class AppData {
    public final String googleAppId;
    public final String packageName;
    public final String versionCode;
    public final String versionName;
    public final String installerPackageName;
    public final String installId;
    public final String mappingFileId;
    public final List<BuildIdInfo> buildIdInfoList;
    public final ContextInfo contextInfo;

    public AppData(String googleAppId, String packageName, String versionCode, String versionName,
                   String installerPackageName, String installId, String mappingFileId,
                   List<BuildIdInfo> buildIdInfoList, ContextInfo contextInfo) {
        this.googleAppId = googleAppId;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.installerPackageName = installerPackageName;
        this.installId = installId;
        this.mappingFileId = mappingFileId;
        this.buildIdInfoList = buildIdInfoList;
        this.contextInfo = contextInfo;
    }

    /** Reads the version and installer of the app's own package. */
    public static AppData create(Context context, InstallIdProvider idProvider, String googleAppId,
                                 String mappingFileId, List<BuildIdInfo> buildIdInfoList,
                                 ContextInfo contextInfo) throws PackageManager.NameNotFoundException {
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        // Flags of 0 ask for the basic package record only; if the package cannot be found,
        // NameNotFoundException leaves create.
        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
        // Can be null when no installer is recorded for the package; it is stored as is.
        String installer = packageManager.getInstallerPackageName(packageName);
        // The long version code becomes a decimal string, so 42 gives "42"; a null versionName
        // becomes "0.0".
        return new AppData(googleAppId, packageName, Long.toString(packageInfo.getLongVersionCode()),
                packageInfo.versionName == null ? "0.0" : packageInfo.versionName, installer,
                idProvider.getInstallId(), mappingFileId, buildIdInfoList, contextInfo);
    }
}
