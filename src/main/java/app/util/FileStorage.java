package app.util;

import android.content.Context;

import java.io.File;

/**
 * Files the app keeps in its external files folder.
 */
public class FileStorage {

    /** The file at path under the external files folder; its folder is made. */
    public static File getFile(Context context, String path) {
        File file = new File(context.getExternalFilesDir(null), path);
        file.getParentFile().mkdirs();
        return file;
    }
}
