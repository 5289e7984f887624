package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.UriUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.pelvevia.sz.InitApp;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.model.FileCover;
import com.pelvevia.sz.ui.activity.EditAccountsActivity;
import com.pelvevia.sz.ui.activity.SyncDataActivity;
import com.pelvevia.sz.ui.activity.TemplateActivity;

import app.ui.dialog.MoveAccountsDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

/**
 * The app's shared helpers.
 */
public class AppUtils {
    private static final String ASSET_PREFIX = "file:///android_asset/";
    private static final long FAST_CLICK_INTERVAL = 500;

    private static long lastClickTime;

    /** True for a click within 500 ms of the one before, which is then ignored. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = Math.abs(now - lastClickTime) < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    /** Shows the dialog unless its screen is closing. */
    public static void showDialog(Dialog dialog) {
        Activity owner = dialog.getOwnerActivity();
        if (owner == null || !owner.isFinishing()) {
            dialog.show();
        }
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** The bundled cover list. */
    public static FileCover loadFileCover() {
        return GsonUtils.fromJson(ResourceUtils.readAssets2String("cover/cover.json"), FileCover.class);
    }

    /** A bundled cover image, copied out of the assets on first use. */
    public static File getCoverFile(Context context, String fileName) {
        return copyAssetToLocal(context, "cover/" + fileName);
    }

    /** A bundled asset (a path under assets/), copied to the app's files on first use. */
    public static File copyAssetToLocal(Context context, String assetPath) {
        File file = new File(context.getExternalFilesDir(null), assetPath);
        if (!file.exists()) {
            ResourceUtils.copyFileFromAssets(assetPath, file.getAbsolutePath());
        }
        return file;
    }

    /** A bundled file of the assets' folder dir, copied out on first use. */
    public static File getTemplateFile(Context context, String dir, String fileName) {
        return copyAssetToLocal(context, dir + "/" + fileName);
    }

    /** The path of the local picture chosen as cover before notebooks existed, or "". */
    public static String getLocalCoverPath() {
        return SPUtils.getInstance().getString("KEY_LOCAL_COVER_PATH", "");
    }

    /** The cover file from before notebooks existed: the local picture, else the bundled one. */
    public static File getLocalCoverFile() {
        String path = getLocalCoverPath();
        if (!TextUtils.isEmpty(path)) {
            return new File(path);
        }
        return getCoverFile(InitApp.context, SPUtils.getInstance().getString("KEY_ACCOUNTS_GROUP_COVER_FILE_NAME", "fm_3.png"));
    }

    /** Remembers which paid resource a reward ad unlocks. */
    public static void setRewardSource(String source) {
        SPUtils.getInstance().put("KEY_REWARD_SOURCE", source);
    }

    /** Opens the gallery for one image, cropped to aspectX:aspectY at width x height. */
    public static void pickAndCropImage(Context context, int aspectX, int aspectY, int width, int height,
            boolean crop, OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.instance)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .isEnableCrop(crop)
                .withAspectRatio(aspectX, aspectY)
                .cropImageWideHigh(width, height)
                .forResult(listener);
    }

    /** Decodes a file, or an asset given as file:///android_asset/..., scaled to width x height. */
    public static Bitmap loadBitmap(Context context, String path, int width, int height) throws IOException {
        Bitmap bitmap;
        if (path.startsWith(ASSET_PREFIX)) {
            try (InputStream in = context.getAssets().open(path.substring(ASSET_PREFIX.length()))) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } else {
            bitmap = BitmapFactory.decodeFile(path);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Runs the action when there is one. */
    public static void invokeSafely(Runnable action) {
        if (action != null) {
            action.run();
        }
    }

    /**
     * Copies a picked file into the app's kept files, under a name of its own. A leading "/" is
     * taken as a file path; anything else is parsed as a URI, as the picker gives on Android 10+.
     */
    public static File toLocalFile(Context context, String path) throws IOException {
        File src = path.startsWith("/") ? new File(path) : UriUtils.uri2File(Uri.parse(path));
        if (src == null || !src.isFile()) {
            throw new IOException("cannot read " + path);
        }
        File dest = new File(context.getExternalFilesDir("local"), FileNames.newName());
        FileUtils.copy(src, dest);
        return dest;
    }

    /** A number with at most two decimals, without trailing zeros: 5.0 reads "5". */
    public static String formatNumber(double value) {
        return new DecimalFormat("0.##").format(value);
    }

    /** Writing starts from the templates: the blank one or another. */
    public static void openEditor(Context context) {
        context.startActivity(new Intent(context, TemplateActivity.class));
        ((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /** Opens the editor on a blank page (mode 0). */
    public static void openEmptyTemplate(Context context) {
        Intent intent = new Intent(context, EditAccountsActivity.class);
        intent.putExtra("extra_mode", 0);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /** Shows the move dialog, which offers the loaded notebooks. */
    public static void showMoveDialog(MoveAccountsDialog dialog) {
        showDialog(dialog);
    }

    /** Dark status bar icons over the light page. */
    public static void adjustLayout(Activity activity) {
        BarUtils.setStatusBarLightMode(activity, true);
    }

    /** Opens the backup screen. */
    public static void openSyncData(Context context) {
        context.startActivity(new Intent(context, SyncDataActivity.class));
        ((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
