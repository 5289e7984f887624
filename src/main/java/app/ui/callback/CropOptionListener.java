/*
 * Receives the frame crop task's outcome. Both outcomes close the progress dialog first. Success
 * stores the cropped file's absolute path and finishes with a result. Failure only toasts, leaving
 * the screen open for another try.
 */
package app.ui.callback;

import com.blankj.utilcode.util.ToastUtils;
import com.qixinginc.module.photoframe.FrameCropTask;
import com.pelvevia.sz.ui.activity.CropActivity;

import app.ui.dialog.BackupProgressDialog;
import app.util.AppUtils;

import java.io.File;

/**
 * Hears the crop task: returns the cropped file's path, or toasts the failure.
 */
public final class CropOptionListener implements FrameCropTask.Listener {
    public final CropActivity activity;
    public final BackupProgressDialog progressDialog;

    public CropOptionListener(CropActivity activity, BackupProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onCropped(File file) {
        AppUtils.dismissDialog(progressDialog);
        // Overwrites the source photo's path, so the activity holds only the cropped file from
        // here on.
        activity.localImgPath = file.getAbsolutePath();
        activity.finishWithResult();
    }

    @Override
    public void onFailed(Exception e) {
        AppUtils.dismissDialog(progressDialog);
        ToastUtils.showShort("裁剪失败");
    }
}
