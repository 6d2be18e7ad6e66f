package okio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GzipSinkExtensionsTest {

    // Bytes written through the gzip sink come back unchanged through a gzip source.
    @Test
    public void gzipSinkRoundTrips() throws Exception {
        Buffer compressed = new Buffer();
        BufferedSink sink = Okio.buffer(_GzipSinkExtensions.gzip(compressed));
        sink.writeUtf8("moments moments moments");
        sink.close();

        BufferedSource source = Okio.buffer(new GzipSource(compressed));
        assertEquals("moments moments moments", source.readUtf8());
    }
}
