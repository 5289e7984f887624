package com.pelvevia.sz.sync;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.pelvevia.sz.InitApp;
import com.pelvevia.sz.R;
import com.pelvevia.sz.TestUtils;
import com.pelvevia.sz.data.model.AccountsInfo;
import com.pelvevia.sz.data.model.SyncHistory;
import com.pelvevia.sz.data.model.SyncHistoryListResult;
import com.pelvevia.sz.data.model.db.AccountsTable;
import com.pelvevia.sz.ui.activity.SyncDataActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import app.ui.dialog.ConfirmDialog2;
import app.util.http.HttpClient;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/** Pages written as the editor saves them, and the stand-in sync service asked directly. */
public class SyncTestUtils {

    /** A page: its row, its data file, one image and its picture, as the editor's save leaves them. */
    public static AccountsTable writePage(String uuid, String title, String data) {
        AccountsTable page = new AccountsTable(null, uuid, "group", title, 1000, 2000);
        page.saveAccounts();
        FileIOUtils.writeFileFromString(new File(InitApp.context.getExternalFilesDir("accounts_data"), uuid), data);
        ImageUtils.save(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888),
                new File(new File(InitApp.context.getExternalFilesDir("accounts_img"), uuid), "image.png"), Bitmap.CompressFormat.PNG);
        ImageUtils.save(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), new AccountsInfo(page).getPreview(), Bitmap.CompressFormat.PNG);
        return page;
    }

    /** Posts to the sync service (through the app's client, so to the stand-in) and reads the answer. */
    public static String post(String path, String... params) throws IOException {
        FormBody.Builder body = new FormBody.Builder().add("package_name", InitApp.context.getPackageName()).add("workspace", "sync_data");
        for (int i = 0; i < params.length; i += 2) {
            body.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url("http://api.sync.example/api/user/" + path + "/").post(body.build()).build();
        try (Response response = HttpClient.Holder.INSTANCE.getClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    public static SyncHistoryListResult records() throws IOException {
        return GsonUtils.fromJson(post("query_user_oss_record"), SyncHistoryListResult.class);
    }

    /** Deletes the app's backup records, so each test starts with an empty cloud space. */
    public static void clearRecords() throws IOException {
        for (SyncHistory history : records().getRecordList()) {
            post("delete_user_oss_record", "id", String.valueOf(history.getId()));
        }
    }

    /** Whether the last toast, if any, reads text. */
    public static boolean toastIs(String text) {
        return ShadowToast.getLatestToast() != null && TestUtils.latestToast().equals(text);
    }

    /** Runs the main looper until done holds, while the network and background threads work. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    public static SyncDataActivity openSyncData() throws InterruptedException {
        SyncDataActivity activity = Robolectric.buildActivity(SyncDataActivity.class).setup().get();
        TestUtils.drain();
        return activity;
    }

    /** Selects every page, backs up and returns the dialog that ends the backup. */
    public static ConfirmDialog2 backUpAll(SyncDataActivity activity) throws InterruptedException {
        TestUtils.click(activity.findViewById(R.id.select_all));
        Dialog before = ShadowDialog.getLatestDialog();
        TestUtils.click(activity.findViewById(R.id.btn_right));
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof ConfirmDialog2);
        return (ConfirmDialog2) ShadowDialog.getLatestDialog();
    }

    /** The row at position, after laying the list out on a phone-sized screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1280, MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
