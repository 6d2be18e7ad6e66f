package io.selmetor.spring.storage;

import android.content.Context;

import java.io.File;

/**
 * Per-session files under the app's private files directory: each session gets its own folder.
 */
public class FileStore {

  private final File rootDir;
  private final File sessionsDir;

  public FileStore(Context context) {
    this.rootDir = context.getFilesDir();
    this.sessionsDir = new File(rootDir, "sessions");
  }

  /** The file of that name in the session's folder; the folder is made when missing. */
  public File getSessionFile(String sessionId, String fileName) {
    File dir = new File(sessionsDir, sessionId);
    dir.mkdirs();
    return new File(dir, fileName);
  }

  /** A file shared by all sessions. */
  public File getCommonFile(String fileName) {
    return new File(rootDir, fileName);
  }

  /** The folder of reports not yet sent; made when missing. */
  public File getReportsDir() {
    File dir = new File(rootDir, "reports");
    dir.mkdirs();
    return dir;
  }
}
