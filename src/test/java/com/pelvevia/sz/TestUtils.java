package com.pelvevia.sz;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.tools.DoubleUtils;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.util.AppUtils;
import app.util.BackgroundTask;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Drives the app as a user does: taps apart in time, and waits for its background work. */
public class TestUtils {

    /**
     * Taps a view a second after the last tap, so the fast-click guards (the app's and the photo
     * picker's) let it through (their time of the last tap is taken anew first, as the clock
     * restarts with each test).
     */
    public static void click(View view) {
        AppUtils.isFastClick();
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the last toast (utilcode's toasts carry it in their own view). */
    public static String latestToast() {
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /** Lets the background tasks and their main-thread follow-ups run, until none is left. */
    public static void drain() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            CountDownLatch latch = new CountDownLatch(1);
            BackgroundTask.execute(latch::countDown);
            latch.await(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
