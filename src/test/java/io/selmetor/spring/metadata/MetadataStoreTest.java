/*
 * Tests MetadataStore on a real FileStore in the app's Robolectric storage. Metadata for a session
 * is written and read back separately for ordinary and internal keys, alongside a user id, and a
 * session never written gives no user id. A second test creates an empty keys file by hand and
 * expects reading it to return no metadata and delete the file.
 */
package io.selmetor.spring.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import io.selmetor.spring.storage.FileStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MetadataStoreTest {

    /**
     * Built per test instance, but the files live in app storage, so tests use different session
     * ids.
     */
    private final MetadataStore store = new MetadataStore(new FileStore(RuntimeEnvironment.getApplication()));

    // Keys and internal keys live in separate files of the session; the user id in a third.
    @Test
    public void keysAndUserIdRoundTripPerSession() {
        Map<String, String> keys = new HashMap<>();
        keys.put("level", "3");
        // A null value is kept and must come back as a null value, not a missing key.
        keys.put("mode", null);
        store.writeMetadata("s1", keys, false);
        store.writeUserId("s1", "user-7");

        assertEquals(keys, store.readMetadata("s1", false));
        // Internal keys are read from their own file, which was never written, so the result is
        // empty.
        assertTrue(store.readMetadata("s1", true).isEmpty());
        assertEquals("user-7", store.loadUserId("s1"));
        // A session with no saved user id gives null.
        assertNull(store.loadUserId("s2"));
    }

    // An empty metadata file counts as no metadata and is deleted.
    @Test
    public void emptyKeysFileIsDroppedAsCorrupt() throws Exception {
        File keysFile = store.getKeysFile("s3");
        // An empty file, as distinct from a missing one.
        assertTrue(keysFile.createNewFile());

        assertTrue(store.readMetadata("s3", false).isEmpty());
        assertFalse(keysFile.exists());
    }
}
