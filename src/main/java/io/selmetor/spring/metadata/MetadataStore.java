/*
 * Persists a key/value map and a user id per session as JSON text, in the FileStore session files
 * named "keys", "internal-keys" and "user-data". Writers serialize to JSON and write UTF-8 text,
 * and readers parse that text back. Failures are logged, never thrown: readers return an empty map
 * or null instead. A file that is empty, fails to parse or fails while writeMetadata writes it is
 * deleted, so later reads start clean.
 */
package io.selmetor.spring.metadata;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.safedk.android.internal.partials.PlayBillingLibraryFilesBridge;

import io.selmetor.spring.common.IoUtils;
import io.selmetor.spring.logging.LoggerFactory;
import io.selmetor.spring.storage.FileStore;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MetadataStore {

  /**
   * Charset used for every file this class writes.
   */
  public static final Charset UTF_8 = Charset.forName("UTF-8");

  public final FileStore storage;

  public MetadataStore(FileStore storage) {
    this.storage = storage;
  }

  public void writeUserId(String sessionId, String userId) {
    final File metadataFile = getUserDataFile(sessionId);

    // Starts as null so the finally block can pass it to closeOrLog even when serializing or
    // opening failed.
    BufferedWriter writer = null;
    try {
      // Serializing happens before the file is opened, so a JSONException here leaves any existing
      // file untouched.
      final String data = serializeUserId(userId);
      writer =
          new BufferedWriter(
              new OutputStreamWriter(PlayBillingLibraryFilesBridge.fileOutputStreamCtor(metadataFile), UTF_8));
      writer.write(data);
      writer.flush();
    } catch (Exception e) {
      LoggerFactory.getLogger(MetadataStore.class).error("Error serializing user metadata.", e);
    } finally {
      IoUtils.closeOrLog(writer, "Failed to close user metadata file.");
    }
  }

  /**
   * includeIdentity selects "internal-keys" instead of "keys", so readMetadata must be called with
   * the same flag to read the map back.
   */
  public void writeMetadata(String sessionId, Map<String, String> metadata, boolean includeIdentity) {
    final File metadataFile =
            includeIdentity ? getInternalKeysFile(sessionId) : getKeysFile(sessionId);

    BufferedWriter writer = null;
    try {
      final String data = serializeMap(metadata);
      writer =
          new BufferedWriter(
              new OutputStreamWriter(PlayBillingLibraryFilesBridge.fileOutputStreamCtor(metadataFile), UTF_8));
      writer.write(data);
      writer.flush();
    } catch (Exception e) {
      LoggerFactory.getLogger(MetadataStore.class).error("Error serializing key/value metadata.", e);
      // After any write failure the file is deleted, so the next readMetadata with this flag finds
      // no file and returns an empty map rather than a partial one.
      deleteCorruptFile(metadataFile);
    } finally {
      IoUtils.closeOrLog(writer, "Failed to close key/value metadata file.");
    }
  }

  public Map<String, String> readMetadata(String sessionId, boolean includeIdentity) {
    final File metadataFile =
            includeIdentity ? getInternalKeysFile(sessionId) : getKeysFile(sessionId);

    // A missing file and a zero-length file both yield an empty map. deleteCorruptFile does
    // nothing in the missing case and removes the empty file.
    if (!metadataFile.exists() || metadataFile.length() == 0) {
      deleteCorruptFile(metadataFile);
      return Collections.emptyMap();
    }

    Map<String, String> metadata = null;
    FileInputStream is = null;
    try {
      is = new FileInputStream(metadataFile);
      metadata = deserializeMap(IoUtils.streamToString(is));
    } catch (Exception e) {
      LoggerFactory.getLogger(MetadataStore.class).error("Error deserializing user metadata.", e);
      deleteCorruptFile(metadataFile);
    } finally {
      IoUtils.closeOrLog(is, "Failed to close user metadata file.");
    }

    // A successful parse returns a mutable HashMap, but every other path returns the immutable
    // Collections.emptyMap(), so modifying the result works only after a successful parse.
    return (metadata != null) ? metadata : Collections.<String, String>emptyMap();
  }

  /**
   * Returns null when the file is missing or empty, when reading or parsing fails, or when the
   * stored userId is absent or JSON null. An empty file or a failed read also deletes the file.
   */
  @Nullable
  public String loadUserId(String sessionId) {

    final File metadataFile = getUserDataFile(sessionId);
    if (!metadataFile.exists() || metadataFile.length() == 0) {
      LoggerFactory.getLogger(MetadataStore.class).debug("No userId set for session " + sessionId);
      deleteCorruptFile(metadataFile);
      return null;
    }

    FileInputStream is = null;
    String userId = null;
    try {
      is = new FileInputStream(metadataFile);
      userId = parseUserId(IoUtils.streamToString(is));
      LoggerFactory.getLogger(MetadataStore.class).debug("Loaded userId " + userId + " for session " + sessionId);
    } catch (Exception e) {
      LoggerFactory.getLogger(MetadataStore.class).error("Error deserializing user metadata.", e);
      deleteCorruptFile(metadataFile);
    } finally {
      IoUtils.closeOrLog(is, "Failed to close user metadata file.");
    }

    return userId;
  }

  @NonNull public File getKeysFile(String sessionId) {
    return storage.getSessionFile(sessionId, "keys");
  }

  @NonNull public File getInternalKeysFile(String sessionId) {
    return storage.getSessionFile(sessionId, "internal-keys");
  }

  @NonNull public File getUserDataFile(String sessionId) {
    return storage.getSessionFile(sessionId, "user-data");
  }

  /**
   * Copies each key of a JSON object into a HashMap. JSON null becomes Java null and other
   * non-string values become their string form, so {"a":1,"b":null} yields a→"1" and b→null.
   * Malformed text throws JSONException, which readMetadata catches.
   */
  public static Map<String, String> deserializeMap(String json) throws JSONException {
    final JSONObject root = new JSONObject(json);
    final Map<String, String> result = new HashMap<>();

    final Iterator<String> keyIter = root.keys();
    while (keyIter.hasNext()) {
      final String key = keyIter.next();
      final String value = optNullableString(root, key);
      result.put(key, value);
    }

    return result;
  }

  public static String serializeMap(Map<String, String> map) {
    final JSONObject root = new JSONObject(map);
    return root.toString();
  }

  /**
   * Builds the object through an anonymous subclass's instance initializer. org.json's put drops
   * the key when the value is null, so serializeUserId(null) gives {} and parseUserId later reads
   * that back as null.
   */
  public static String serializeUserId(final String userId) throws JSONException {
    final JSONObject root =
        new JSONObject() {
          {
            put("userId", userId);
          }
        };

    return root.toString();
  }

  public final @Nullable String parseUserId(final String json) throws JSONException {
    final JSONObject root = new JSONObject(json);
    return optNullableString(root, "userId");
  }

  /**
   * isNull is true both for an absent key and for JSON null, so either case returns null;
   * otherwise optString returns the value as a string.
   */
  public static @Nullable String optNullableString(JSONObject json, String key) {
    return json.isNull(key) ? null : json.optString(key, null);
  }

  /**
   * Does nothing when the file does not exist, and logs only when the deletion succeeds; a failed
   * delete passes silently.
   */
  public static void deleteCorruptFile(File file) {
    if (file.exists()) {
      if (file.delete()) {
        LoggerFactory.getLogger(MetadataStore.class).verbose("Deleted corrupt file: " + file.getAbsolutePath());
      }
    }
  }
}
