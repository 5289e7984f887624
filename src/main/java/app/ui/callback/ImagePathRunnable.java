/*
 * Turns a string into a File and stores it in slot 0 of the given array, so the caller can read
 * the result after run. A string starting with "/" is taken as a file path. Anything else is
 * parsed as a URI and converted with UriUtils.
 */
package app.ui.callback;

import android.net.Uri;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.UriUtils;
import com.pelvevia.sz.ui.activity.EditAccountsActivity;

import java.io.File;

public final class ImagePathRunnable implements Runnable {
    public final String path;
    public final File[] files;

    public ImagePathRunnable(String str, File[] fileArr) {
        this.path = str;
        this.files = fileArr;
    }

    @Override
    public final void run() {
        String str = this.path;
        File[] fileArr = this.files;
        try {
            if (str.startsWith("/")) {
                fileArr[0] = new File(str);
            } else {
                fileArr[0] = UriUtils.uri2File(Uri.parse(str));
            }
            LogUtils.log(Log.DEBUG, EditAccountsActivity.TAG, "imgFile", fileArr[0].getAbsolutePath());
        } catch (Exception e) {
            LogUtils.e(EditAccountsActivity.TAG, e);
        }
    }
}
