/*
 * Exercises WidgetSyncManager against a local MockWebServer under Robolectric. A first download is
 * signed, written into the application's cache directory and served from there on the next call. A
 * failed download leaves the cache empty, and a path that climbs out of the cache is refused
 * before any request is made. A note's image is fetched once to the place the widget reads from. A
 * sync that reaches no server gives its result both to a callback and through the returned future.
 */
package io.selmetor.spring.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;

import io.selmetor.widget.WidgetProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The sync engine's downloads, against a local server. The app's server address is hidden and
 * reads as "", so a file's name is the whole address of the local server.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetSyncManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every test works through this one manager, built from the Robolectric application whose
     * cache directory the assertions inspect.
     */
    private final WidgetSyncManager manager = WidgetSyncManager.create(app);
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        // Frees the server's port after each test, including the tests that shut it down
        // themselves.
        server.shutdown();
    }

    private static String[] files(File dir) {
        // File.list returns null when the path is not a readable directory, so a missing cache
        // directory counts as empty instead of throwing.
        String[] names = dir.list();
        return names == null ? new String[0] : names;
    }

    @Test
    public void downloadIsSignedSavedInTheCacheDirAndReused() throws Exception {
        server.enqueue(new MockResponse().setBody("note body"));
        String url = server.url("/body").toString();

        // The ".txt" extension is appended to the saved file's name, and the key and secret are
        // used to sign the request.
        File file = manager.getOrDownloadFile(app, url, ".txt", "key1", "secret1");

        assertEquals("note body", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // The file is named by the whole URL plus the extension, so the URL's slashes become
        // directory separators under the cache directory; canonical paths let both sides compare
        // once the doubled slash after the scheme is normalised.
        assertEquals(new File(app.getCacheDir(), url + ".txt").getCanonicalPath(), file.getCanonicalPath());
        // takeRequest blocks until the download's request has been recorded, so the headers
        // checked below are the ones actually sent.
        RecordedRequest request = server.takeRequest();
        assertEquals("key1", request.getHeader(SyncUtils.HEADER_KEY));
        // Rebuilds the expected signature: HMAC-SHA256 keyed by the secret, over the key followed
        // by the timestamp header that was sent, written as uppercase hex with two digits per byte
        // (byte 0x0A becomes "0A").
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("secret1".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] expected = mac.doFinal(("key1" + request.getHeader(SyncUtils.HEADER_TIMESTAMP)).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : expected) {
            hex.append(String.format("%02X", b));
        }
        assertEquals(hex.toString(), request.getHeader(SyncUtils.HEADER_SIGNATURE));

        // The same URL and extension return the same file, and a request count still at 1 shows
        // the second call was answered from the cache.
        assertEquals(file, manager.getOrDownloadFile(app, url, ".txt", "key1", "secret1"));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void unsuccessfulOrFailedDownloadLeavesNoFileAndReportsFailure() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404).setBody("missing"));
        String url = server.url("/gone").toString();

        // A 404 gives null and leaves nothing in the cache directory, not even the body of the
        // error response; the extension, key and secret are all null here.
        assertNull(manager.getOrDownloadFile(app, url, null, null, null));
        assertArrayEquals(new String[0], files(app.getCacheDir()));

        // With the server gone, the next call fails at the connection rather than on a bad status,
        // which covers the exception path.
        server.shutdown();
        assertNull(manager.getOrDownloadFile(app, url, null, null, null));
        assertArrayEquals(new String[0], files(app.getCacheDir()));
    }

    @Test
    public void pathOutsideTheCacheDirIsRefused() throws Exception {
        server.enqueue(new MockResponse().setBody("x"));

        // The "../" prefix aims the cache path above the cache directory, so the manager must
        // answer null.
        assertNull(manager.getOrDownloadFile(app, "../" + server.url("/x"), null, null, null));

        // No recorded request shows the path is rejected before any network call, which leaves the
        // enqueued response unused.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void noteImageIsDownloadedOnceToWhereTheWidgetLooksForIt() throws Exception {
        server.enqueue(new MockResponse().setBody("image"));
        // Gson builds a note whose name is the image URL on the local server.
        Note note = new Gson().fromJson("{\"id\":\"n\",\"name\":\"" + server.url("/n.png") + "\"}", Note.class);
        // Before the download, the widget finds no image for this note.
        assertNull(WidgetProvider.resolveBitmapLoader(app, note));

        assertTrue(manager.ensureWidgetFile(app, note, null, null));

        // After ensureWidgetFile, resolveBitmapLoader finds the downloaded bytes, so the manager
        // and the widget agree on where the file lives.
        WidgetProvider.RequestModifier image = WidgetProvider.resolveBitmapLoader(app, note);
        assertNotNull(image);
        assertEquals("image", new String(Files.readAllBytes(image.file.toPath()), StandardCharsets.UTF_8));
        // A second ensureWidgetFile still reports true but makes no new request.
        assertTrue(manager.ensureWidgetFile(app, note, null, null));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void syncThatCannotReachTheHiddenServerGivesAnEmptyUnchangedStore() throws Exception {
        AtomicReference<NoteStore> handed = new AtomicReference<>();

        // get blocks until the sync has given up on the unreachable server; the callback receives
        // the store before that.
        NoteStore store = manager.syncAsync(app, handed::set, false).get();

        // A sync that reached nothing gives an empty store marked as not updated, and the callback
        // got a store equal to the one in the future.
        assertFalse(store.updated);
        assertTrue(store.notes.isEmpty());
        assertEquals(store, handed.get());
    }
}
