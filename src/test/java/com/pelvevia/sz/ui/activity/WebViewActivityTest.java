/*
 * Builds WebViewActivity with no intent extras and reads, through Robolectric's WebView shadow,
 * the last URL its webView was asked to load.
 */
package com.pelvevia.sz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The VIP agreement page loads its page. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsTheVipAgreement() {
        // setup() runs the activity through create, start and resume before the URL is read.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertEquals("https://docs.example/user_agreement/shouzhang/vip_contract.html",
                shadowOf(activity.webView).getLastLoadedUrl());
    }
}
