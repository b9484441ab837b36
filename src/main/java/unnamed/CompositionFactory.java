/*
 * Turns an animation stream into an AnimationResult that holds either the parsed JSONObject or the
 * exception that stopped it. The zip path looks for the first suitable .json entry and hands the
 * same stream to the JSON path. Both paths close the stream they were given, whatever the outcome.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Parses an animation from JSON, or from the first JSON file of a zip, into its JSON object;
 * results with a cache key are kept and returned again for that key.
 */
public final class CompositionFactory {
    /**
     * Static, so parsed objects are shared by all callers; the shown code never removes entries.
     */
    private static final Map<String, Object> cache = new HashMap<>();

    private CompositionFactory() {
    }

    public static AnimationResult fromJsonStream(InputStream stream, String cacheKey) {
        try {
            // On a hit the stream is never read, but the finally block below still closes it.
            if (cacheKey != null && cache.containsKey(cacheKey)) {
                return new AnimationResult(cache.get(cacheKey));
            }
            // Reads the whole stream as UTF-8 and then parses it. Invalid JSON throws here and
            // comes back as an error result.
            JSONObject composition = new JSONObject(readAll(stream));
            if (cacheKey != null) {
                cache.put(cacheKey, composition);
            }
            return new AnimationResult(composition);
        } catch (Exception e) {
            // Failures are never thrown to the caller; they come back inside the result.
            return new AnimationResult(e);
        } finally {
            try {
                stream.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    public static AnimationResult fromZipStream(Context context, ZipInputStream stream, String cacheKey) {
        try {
            ZipEntry entry;
            while ((entry = stream.getNextEntry()) != null) {
                String name = entry.getName();
                // Skips folders and anything under "__MACOSX"; the first remaining name that ends
                // in ".json" is used.
                if (!entry.isDirectory() && name.endsWith(".json") && !name.contains("__MACOSX")) {
                    // Reading the ZipInputStream ends at the end of the current entry, so only
                    // this entry is parsed. The JSON path closes the zip stream, and the close
                    // below runs again with any IOException ignored.
                    return fromJsonStream(stream, cacheKey);
                }
            }
            // Reached when no entry matches, including an empty zip.
            return new AnimationResult(new IllegalArgumentException("Unable to parse composition"));
        } catch (IOException e) {
            return new AnimationResult(e);
        } finally {
            try {
                stream.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private static String readAll(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Copies in 8 KB chunks until read returns -1.
        byte[] buffer = new byte[8192];
        int count;
        while ((count = stream.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
