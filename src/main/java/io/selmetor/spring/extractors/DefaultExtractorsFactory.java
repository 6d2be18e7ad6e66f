package io.selmetor.spring.extractors;

import android.net.Uri;

import com.applovin.exoplayer2.e.a.a;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import io.selmetor.spring.extractor.ExtractorDefaultsB;

import java.util.Map;

/**
 * An {@link l} whose extractors are supplied by {@link a#o00()}.
 */
public final class DefaultExtractorsFactory implements l {

  public static final DefaultExtractorsFactory INSTANCE = new DefaultExtractorsFactory();

  @Override
  public final h_2[] createExtractors() {
    return a.o00();
  }

  // Uses the interface's default implementation.
  @Override
  public h_2[] a(Uri uri, Map responseHeaders) {
    return ExtractorDefaultsB.createExtractorsFor(this, uri, responseHeaders);
  }
}
