/*
 * Holds an enable flag and a CacheStore, and turns text into a compact string. ISO-8859-1 maps
 * every byte value to exactly one char, so the string from encode converts back to the same
 * compressed bytes.
 */
package signals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

public class DiskCachingManager {
    public boolean enabled = true;
    public CacheStore store;

    public boolean isDisabled() {
        return !enabled;
    }

    // Gzips the UTF-8 text; the bytes come back as an ISO-8859-1 string.
    public static String encode(String text) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the gzip stream at the end of the try block writes its trailer, which is why the
        // bytes are read only after the block.
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        return new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
    }
}
