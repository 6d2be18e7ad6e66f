package io.selmetor.moments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BasicApplicationTest {

    // The database's file name is a hidden string (""), so the path openDatabase opens is the files
    // directory itself: SQLite fails to open it, and the lookup answers no file.
    @Test
    public void startOpensNoCacheDatabaseAndLookupAnswersNoFile() throws Exception {
        BasicApplication app = (BasicApplication) RuntimeEnvironment.getApplication();

        assertFalse(app.executor.isShutdown());
        assertNull(app.findCachedFileAsync("https://example.com/a.png").get(10, TimeUnit.SECONDS));
        assertNull(app.cachedSession);
    }
}
