package app.util;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;

import app.util.http.HttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads url into file in the background. The file appears only once whole and matching its
 * md5 checksum, so a broken download is fetched again next time.
 */
public class FileDownloadTask {
    public final String url;
    public final File file;
    public final String checksum;
    public final Callback callback;

    /** Hears the end of a download, on the background thread. */
    public interface Callback {
        void onSuccess(File file);

        void onFailure(String message);
    }

    public FileDownloadTask(String url, File file, String checksum, Callback callback) {
        this.url = url;
        this.file = file;
        this.checksum = checksum;
        this.callback = callback;
    }

    public void start() {
        TempHelper.setDownloading(url, true);
        BackgroundTask.execute(() -> {
            File part = new File(file.getPath() + ".part");
            try (Response response = HttpClient.Holder.INSTANCE.getClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IllegalStateException("HTTP " + response.code());
                }
                FileIOUtils.writeFileFromIS(part, response.body().byteStream());
                if (!checksum.equalsIgnoreCase(EncryptUtils.encryptMD5File2String(part)) || !part.renameTo(file)) {
                    throw new IllegalStateException("checksum " + url);
                }
                TempHelper.setDownloading(url, false);
                callback.onSuccess(file);
            } catch (Exception e) {
                part.delete();
                TempHelper.setDownloading(url, false);
                callback.onFailure(String.valueOf(e.getMessage()));
            }
        });
    }
}
