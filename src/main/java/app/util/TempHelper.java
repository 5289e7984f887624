package app.util;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The template downloads under way, by url, so that a template is not fetched twice at once.
 */
public class TempHelper {
    private static final Set<String> downloading = Collections.synchronizedSet(new HashSet<>());

    public static boolean isDownloading(String url) {
        return downloading.contains(url);
    }

    public static void setDownloading(String url, boolean on) {
        if (on) {
            downloading.add(url);
        } else {
            downloading.remove(url);
        }
    }
}
