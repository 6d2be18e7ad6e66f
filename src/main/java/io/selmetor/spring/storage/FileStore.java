package io.selmetor.spring.storage;

import android.content.Context;

import java.io.File;

/**
 * Per-session files under the app's private files directory: each session gets its own folder.
 */
public class FileStore {

  private final File sessionsDir;

  public FileStore(Context context) {
    this.sessionsDir = new File(context.getFilesDir(), "sessions");
  }

  /** The file of that name in the session's folder; the folder is made when missing. */
  public File getSessionFile(String sessionId, String fileName) {
    File dir = new File(sessionsDir, sessionId);
    dir.mkdirs();
    return new File(dir, fileName);
  }
}
