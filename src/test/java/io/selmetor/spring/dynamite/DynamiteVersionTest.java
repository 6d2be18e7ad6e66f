/*
 * Tests how module versions are looked up and how three selection policies choose between a
 * locally bundled module and one offered remotely. A fake content provider registered under
 * DynamiteModule's provider authority answers remote version queries. Local versions are written
 * into the app's manifest metadata through the package manager shadow. Each test sets both
 * versions, calls zza, zzb or a loader's selectModule with the DynamiteVersionSource, and checks
 * the versions and the selection value, which is -1, 0 or 1 in these tests.
 */
package io.selmetor.spring.dynamite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.dynamite.DynamiteModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DynamiteVersionTest {
    private static final String MODULE = "com.google.android.gms.auth.api.fallback";

    /** Plays Play services' provider of module versions: the path's last segment names the module. */
    static final class VersionProvider extends ContentProvider {
        /**
         * Tests fill and clear this map directly to set or remove a module's remote version.
         */
        final Map<String, Integer> versions = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"version"});
            Integer version = versions.get(uri.getLastPathSegment());
            if (version != null) {
                cursor.addRow(new Object[] {version});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Application app;
    private final VersionProvider provider = new VersionProvider();
    private final DynamiteVersionSource versions = new DynamiteVersionSource();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Registering in setUp means each test starts with the provider present.
        // missingProviderFailsRemoteLookup resets the resolver to remove it.
        ShadowContentResolver.registerProviderInternal(DynamiteModule.PROVIDER_AUTHORITY, provider);
    }

    /**
     * Stores the local version under the module name in the application info's metadata, creating
     * the bundle if the package has none.
     */
    private void bundleLocally(int version) {
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putInt(MODULE, version);
    }

    // The bundled and the offered version of a module, and the comparing policy picking
    // the newer remote one.
    @Test
    public void policyPicksNewerRemoteModule() throws Exception {
        bundleLocally(3);
        provider.versions.put(MODULE, 5);
        // Expected: zza gives the bundled 3 and zzb gives the provider's 5.
        assertEquals(3, versions.zza(app, MODULE));
        assertEquals(5, versions.zzb(app, MODULE, false));

        DynamiteModule.VersionPolicy.SelectionResult choice = new VersionComparingLoader().selectModule(app, MODULE, versions);
        assertEquals(3, choice.localVersion);
        assertEquals(5, choice.remoteVersion);
        // With local 3 and remote 5, the comparing loader reports both versions and selection 1.
        assertEquals(1, choice.selection);
    }

    // Each policy's choice: a tie or a newer local module stays local, remote-first takes any
    // remote module, and with neither there is nothing to load.
    @Test
    public void policiesChooseBetweenVersions() throws Exception {
        bundleLocally(5);
        provider.versions.put(MODULE, 5);
        // With both versions at 5, the comparing and local-preferred loaders give -1. Remote-first
        // gives 1 because a remote module exists.
        assertEquals(-1, new VersionComparingLoader().selectModule(app, MODULE, versions).selection);
        assertEquals(-1, new LocalPreferredLoader().selectModule(app, MODULE, versions).selection);
        assertEquals(1, new RemoteFirstLoader().selectModule(app, MODULE, versions).selection);

        provider.versions.clear();
        // With the remote version cleared and the local version still 5, remote-first is expected
        // to give -1.
        assertEquals(-1, new RemoteFirstLoader().selectModule(app, MODULE, versions).selection);
        // With the local version set to 0 and no remote version, both the comparing and
        // local-preferred loaders are expected to give 0.
        bundleLocally(0);
        assertEquals(0, new VersionComparingLoader().selectModule(app, MODULE, versions).selection);
        assertEquals(0, new LocalPreferredLoader().selectModule(app, MODULE, versions).selection);
        // FixedVersionSource is checked with the provider empty, and its zzb is expected to return
        // 0 for these arguments.
        assertEquals(0, new FixedVersionSource(4, 0).zzb(app, MODULE, true));
    }

    // Without Play services' provider the remote lookup fails, and the policy passes that on.
    @Test
    public void missingProviderFailsRemoteLookup() {
        // ShadowContentResolver.reset removes the provider registered in setUp, so the remote
        // lookup has nothing to query. The LoadingException is expected to reach the caller of
        // selectModule.
        ShadowContentResolver.reset();
        assertThrows(DynamiteModule.LoadingException.class, () -> new VersionComparingLoader().selectModule(app, MODULE, versions));
    }
}
