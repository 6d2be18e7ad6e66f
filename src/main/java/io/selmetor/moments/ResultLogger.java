/*
 * Implements the channel callback used when MainActivity sends the push token. Each of the three
 * outcomes writes a single trace line through MainActivity's shared logger, so the reply is
 * recorded and nothing else.
 */
package io.selmetor.moments;

import androidx.annotation.Nullable;

import io.selmetor.spring.manager.StringDecoder;
import io.selmetor.spring.channel.ActivityEventData;

public class ResultLogger implements ActivityEventData.ActivityEventExtra {
  /**
   * The activity argument is not stored or used.
   */
  public ResultLogger(MainActivity activity) {
  }

  @Override
  public void success(@Nullable Object args) {
    MainActivity.getLogger().trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  @Override
  public void error(String code, @Nullable String msg, @Nullable Object details) {
    MainActivity.getLogger().trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  @Override
  public void notImplemented() {
    MainActivity.getLogger().trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
  }
}
