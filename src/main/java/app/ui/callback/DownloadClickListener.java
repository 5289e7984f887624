/*
 * On tap, downloads the object under UploadClickListener.OBJECT_KEY to aliyun_demo.txt in the
 * app's external download folder.
 */
package app.ui.callback;

import android.view.View;

import com.pelvevia.sz.ui.activity.AliyunDemoActivity;

import java.io.File;

/**
 * Downloads the demo object into the app's files.
 */
public class DownloadClickListener implements View.OnClickListener {
    public final AliyunDemoActivity activity;

    public DownloadClickListener(AliyunDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        File file = new File(activity.getExternalFilesDir("download"), "aliyun_demo.txt");
        // Progress and completion go to AliyunDownloadListener; nothing is shown from this method
        // itself.
        activity.ossUploader.downloadFile(UploadClickListener.OBJECT_KEY, file.getPath(), new AliyunDownloadListener(activity));
    }
}
