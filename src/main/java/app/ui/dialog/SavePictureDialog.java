/*
 * Asks the user to confirm, then renders the page's stickers into one bitmap and writes it as a
 * PNG named by the page's UUID in the app's external pictures folder. A toast then gives the saved
 * path or a failure. The save reads activity and accountsTable, so both must be set before the
 * confirm button is pressed.
 */
package app.ui.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.model.db.AccountsTable;
import com.qixinginc.module.editview.StickerHelper;

import app.util.BackgroundTask;
import app.util.PageConfig;

import java.io.File;

/**
 * Asks to save the page as a picture, then draws it into a PNG in the app's pictures folder.
 */
public class SavePictureDialog extends DialogFragment {
    public Activity activity;
    public AccountsTable accountsTable;
    public PageConfig pageConfig;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);
        ((TextView) view.findViewById(R.id.title)).setText("保存图片");
        ((TextView) view.findViewById(R.id.message)).setText("把这篇手帐保存为图片？");
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.confirm).setOnClickListener(v -> {
            dismiss();
            save();
        });
        return view;
    }

    private void save() {
        // The name depends only on the page's UUID, so saving the same page again targets the same
        // file.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), accountsTable.getUUID() + ".png");
        // A one-element array lets the background lambda pass its result to the follow-up, since a
        // lambda cannot assign a captured local.
        boolean[] saved = {false};
        BackgroundTask.load(activity, () -> {
            try {
                StickerHelper stickerHelper = new StickerHelper();
                stickerHelper.read(activity, accountsTable.getUUID());
                saved[0] = ImageUtils.save(stickerHelper.render(), file, Bitmap.CompressFormat.PNG);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }, () -> ToastUtils.showShort(saved[0] ? "已保存到 " + file.getAbsolutePath() : "保存失败"));
    }
}
