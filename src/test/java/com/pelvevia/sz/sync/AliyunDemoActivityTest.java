/*
 * Robolectric tests for AliyunDemoActivity's object-store buttons. Each tap's result is read from
 * the toast it shows. Online, one object goes through upload, exists, download, delete, exists and
 * download, and each result depends on the step before. Offline, the activity creates no uploader
 * and wires no buttons.
 */
package com.pelvevia.sz.sync;

import static com.pelvevia.sz.TestUtils.click;
import static com.pelvevia.sz.TestUtils.latestToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.blankj.utilcode.util.FileIOUtils;
import com.pelvevia.sz.InitApp;
import com.pelvevia.sz.R;
import com.pelvevia.sz.ui.activity.AliyunDemoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The OSS test screen's buttons against the stand-in object store. */
@RunWith(RobolectricTestRunner.class)
public class AliyunDemoActivityTest {

    /**
     * Resetting the toasts first stops an identical toast from an earlier tap from ending the wait
     * early.
     */
    private static void tapAndWait(AliyunDemoActivity activity, int id, String toast) throws InterruptedException {
        ShadowToast.reset();
        click(activity.findViewById(id));
        SyncTestUtils.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void uploadsChecksDownloadsAndDeletesTheDemoObject() throws Exception {
        AliyunDemoActivity activity = Robolectric.buildActivity(AliyunDemoActivity.class).setup().get();
        // Creating the activity sets up the uploader and shows this toast.
        assertEquals("初始化成功", latestToast());

        tapAndWait(activity, R.id.upload, "uploadFile success: true");
        tapAndWait(activity, R.id.exists, "doesObjectExist: true");
        tapAndWait(activity, R.id.download, "downloadFile success: true");
        File uploaded = new File(activity.getCacheDir(), "aliyun_demo.txt");
        File downloaded = new File(activity.getExternalFilesDir("download"), "aliyun_demo.txt");
        // The downloaded copy must match the uploaded file.
        assertEquals(FileIOUtils.readFile2String(uploaded), FileIOUtils.readFile2String(downloaded));
        tapAndWait(activity, R.id.delete, "deleteFile success: true");
        // After the delete, the same checks must report the object gone, and a download must fail.
        tapAndWait(activity, R.id.exists, "doesObjectExist: false");
        tapAndWait(activity, R.id.download, "downloadFile success: false");
    }

    @Test
    public void offlineTheButtonsStayInert() {
        ConnectivityManager connectivity = (ConnectivityManager) InitApp.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the activity treats the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        AliyunDemoActivity activity = Robolectric.buildActivity(AliyunDemoActivity.class).setup().get();

        assertEquals("网络异常", latestToast());
        // No uploader is built and the upload button has no listener, so taps do nothing.
        assertEquals(null, activity.ossUploader);
        assertEquals(false, activity.findViewById(R.id.upload).hasOnClickListeners());
    }
}
