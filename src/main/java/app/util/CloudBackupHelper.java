package app.util;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.pelvevia.sz.InitApp;

import java.io.File;

import app.TaskExecutor;
import module.oss.client.OssUploaderImpl;

/**
 * Cloud backups: a backup is a zip named by its md5, kept under sync_data/zip and unpacked under
 * sync_data/unzip. Its root holds accounts_db.json (the pages' rows) and the folders
 * accounts_data, accounts_img and accounts (the pages' pictures) as they stand in the app's
 * external files.
 */
public class CloudBackupHelper {
    public static final String TAG = "CloudBackupHelper";
    public static String rootPath = InitApp.context.getExternalFilesDir("sync_data").getAbsolutePath();
    public static TaskExecutor executor;
    private static OSS oss;
    private static Context ossContext;

    /** The store's client for the running application. */
    public static synchronized OSS oss() {
        if (oss == null || ossContext != InitApp.context) {
            ossContext = InitApp.context;
            oss = OssUploaderImpl.createClient(ossContext);
        }
        return oss;
    }

    public static File root() {
        return InitApp.context.getExternalFilesDir("sync_data");
    }

    public static String objectKey(String filename) {
        return "sync_data/" + filename;
    }

    public static File zipFile(String filename) {
        return new File(new File(root(), "zip"), filename);
    }

    public static File unzipDir(String filename) {
        return new File(new File(root(), "unzip"), filename);
    }

    /** The size in bytes of a backup zip made or downloaded here. */
    public static long getFileSize(String filename) {
        return zipFile(filename).length();
    }

    /** Fetches a backup from the store and unpacks it, in the background. */
    public static void download(String filename, Callback callback) {
        BackgroundTask.execute(() -> {
            callback.onStart(filename);
            try {
                File zip = zipFile(filename);
                FileIOUtils.writeFileFromIS(zip, oss().getObject(new GetObjectRequest(OssUploaderImpl.BUCKET, objectKey(filename))).getObjectContent());
                File dir = unzipDir(filename);
                FileUtils.delete(dir);
                ZipUtils.unzipFile(zip, dir);
                callback.onSuccess(filename);
            } catch (ServiceException e) {
                callback.onFailure(filename, e.getStatusCode(), e.getMessage());
            } catch (Exception e) {
                callback.onError(String.valueOf(e.getMessage()));
            }
        });
    }

    /**
     * A page of a template in the form this device's save writes. The template's pages are saved
     * in that form already (a font file missing here reads as the default font), so it is kept.
     */
    public static String convert(String json) {
        return json;
    }

    /** Hears a backup, download or restore; onSuccess, onFailure and onError may come on any thread. */
    public abstract static class Callback {
        public void onStart(String objectKey) {
        }

        public void onDuplicate(String md5) {
        }

        public abstract void onSuccess(String objectKey);

        public abstract void onFailure(String objectKey, int statusCode, String errorMsg);

        public abstract void onError(String errorMsg);

        public void onComplete(String objectKey) {
        }
    }
}
