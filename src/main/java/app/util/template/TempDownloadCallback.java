/*
 * Handles the outcome of a template download. On success it moves to the main thread and passes
 * the downloaded file's Uri to the TemplateLoadCallback. On failure it logs the message under the
 * template's url and shows a short toast.
 */
package app.util.template;

import android.app.Activity;
import android.net.Uri;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import app.ui.callback.TemplateLoadCallback;
import app.util.FileDownloadTask;

import java.io.File;

/**
 * Opens a downloaded template on the main thread, or tells that the download failed.
 */
public class TempDownloadCallback implements FileDownloadTask.Callback {
    public final TempDownloadState state;
    public final TemplateLoadCallback callback;
    public final Activity hostActivity;
    public final File file;

    public TempDownloadCallback(TempDownloadState state, TemplateLoadCallback callback, Activity hostActivity, File file) {
        this.state = state;
        this.callback = callback;
        this.hostActivity = hostActivity;
        this.file = file;
    }

    @Override
    public void onSuccess(File file) {
        // Uses the file handed over by the download, not the file field. onLoaded runs on the UI
        // thread, so it may touch views.
        hostActivity.runOnUiThread(() -> callback.onLoaded(Uri.fromFile(file)));
    }

    @Override
    public void onFailure(String message) {
        // The template url serves as the log tag, so the failure can be traced to its source.
        LogUtils.e(state.url, message);
        ToastUtils.showShort("模板下载失败，请稍后再试");
    }
}
