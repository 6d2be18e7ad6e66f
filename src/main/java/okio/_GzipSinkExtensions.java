/*
 * Wraps a Sink in a GzipSink after checking that the argument is not null.
 */
package okio;

import kotlin.jvm.internal.Intrinsics;

public final class _GzipSinkExtensions {
    public static final GzipSink gzip(Sink $this$gzip) {
        Intrinsics.checkParameterIsNotNull($this$gzip, "$this$gzip");
        return new GzipSink($this$gzip);
    }
}
