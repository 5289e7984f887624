/*
 * Checks CoverListActivity's picker: a tapped cover comes back as CoverInfo JSON in
 * extra_cover_data with RESULT_OK. The list holds five entries, and the last is the local-photo
 * entry. Tapping that entry hands over to the picture selector, whose static result listener the
 * test calls directly with a cut photo; the activity then returns a masked 500 by 562 image. The
 * activity is built in a field initializer, so JUnit gives each test its own instance.
 */
package com.pelvevia.sz.ui.activity;

import static com.pelvevia.sz.TestUtils.click;
import static com.pelvevia.sz.TestUtils.drain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.model.CoverInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Collections;

/** The cover picker returns the chosen cover to the notebook screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoverListActivityTest {

    /**
     * Built with setup, so onCreate through onResume have run before any test method body.
     */
    private final CoverListActivity activity = Robolectric.buildActivity(CoverListActivity.class).setup().get();

    private CoverInfo pick(int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Scrolling first makes sure the row is bound; a row that is off screen has no holder, and
        // the click would throw.
        list.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(list.findViewHolderForAdapterPosition(position).itemView);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // Parsed back with GsonUtils, the same way a caller reads extra_cover_data.
        return GsonUtils.fromJson(shadow.getResultIntent().getStringExtra("extra_cover_data"), CoverInfo.class);
    }

    @Test
    public void aBundledCoverIsReturnedAsJson() {
        assertEquals(5, activity.coverList.size());
        // Index 4 is the local-photo entry rather than a bundled file.
        assertTrue(activity.coverList.get(4).isLocal());

        CoverInfo cover = pick(0);

        assertEquals("fm_1.png", cover.getFileName());
        assertFalse(cover.isLocal());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVipCoverIsReturnedAfterTheRewardAd() {
        assertTrue(activity.coverList.get(3).isVip());

        assertEquals("fm_4.png", pick(3).getFileName());
    }

    @Test
    public void aLocalPhotoIsMaskedTo500x562() throws Exception {
        File photo = new File(activity.getCacheDir(), "photo.png");
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ImageUtils.save(red, photo, Bitmap.CompressFormat.PNG);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.scrollToPosition(4);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Tapping the local entry at index 4 opens the picture selector instead of finishing with
        // a result.
        click(list.findViewHolderForAdapterPosition(4).itemView);

        LocalMedia media = new LocalMedia();
        // Only the cut path is filled in, so the test passes only if the activity reads the cut
        // path of the chosen media.
        media.setCutPath(photo.getAbsolutePath());
        // Calling the selector's static listener delivers the result as if the red square had been
        // picked.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        drain();

        CoverInfo cover = GsonUtils.fromJson(shadowOf(activity).getResultIntent().getStringExtra("extra_cover_data"), CoverInfo.class);
        assertTrue(cover.isLocal());
        Bitmap masked = BitmapFactory.decodeFile(cover.getLocalFilePath());
        // The 100 by 100 red square is scaled to 500 by 562.
        assertEquals(500, masked.getWidth());
        assertEquals(562, masked.getHeight());
        // The centre at (250, 281) keeps the photo's red, while the corner at (5, 5) is fully
        // transparent, which shows the mask cut away the photo's edges.
        assertEquals(Color.RED, masked.getPixel(250, 281));
        assertEquals(0, Color.alpha(masked.getPixel(5, 5)));
    }
}
