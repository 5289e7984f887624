package app.util;

import java.util.UUID;

/**
 * Names for files the app writes.
 */
public class FileNames {

    /** A new unique PNG file name. */
    public static String newName() {
        return UUID.randomUUID().toString() + ".png";
    }
}
