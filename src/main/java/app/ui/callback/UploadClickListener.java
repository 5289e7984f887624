/*
 * Writes a small text file with a timestamp into the app's cache and uploads it under a fixed
 * object key. Upload status goes to a status listener tied to the demo activity.
 */
package app.ui.callback;

import android.view.View;

import com.blankj.utilcode.util.FileIOUtils;
import com.pelvevia.sz.ui.activity.AliyunDemoActivity;

import java.io.File;

/**
 * Uploads a small text file as the demo object.
 */
public class UploadClickListener implements View.OnClickListener {
    /**
     * Every upload uses this same object key.
     */
    public static final String OBJECT_KEY = "demo/aliyun_demo.txt";
    public final AliyunDemoActivity activity;

    public UploadClickListener(AliyunDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        File file = new File(activity.getCacheDir(), "aliyun_demo.txt");
        // Because the text includes the current time, each upload's content differs from the one
        // before.
        FileIOUtils.writeFileFromString(file, "aliyun demo " + System.currentTimeMillis());
        activity.ossUploader.uploadFile(OBJECT_KEY, file.getPath(), new AliyunStatusListener(activity));
    }
}
