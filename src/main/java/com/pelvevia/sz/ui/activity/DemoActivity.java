/*
 * Sets up a sticker editing screen. Once the EditView is in place, a posted task builds a
 * StickerHelper with an adapter over fixed asset names. It copies a default background image from
 * assets to app storage when the copy is absent, and sets that image as the EditView background.
 * It then wires each toolbar button to its own listener object, which receives this activity and
 * reaches the public helper fields through it.
 */
package com.pelvevia.sz.ui.activity;

import android.net.Uri;
import android.os.Bundle;

import app.BaseActivity;
import app.ui.callback.AddImageClickListener;
import app.ui.callback.AddTextClickListener;
import app.ui.callback.AddTextListener;
import app.ui.callback.ColorResetClickListener;
import app.ui.callback.DemoClickListener;
import app.ui.callback.DemoClickListener2;
import app.ui.callback.DemoInfoCallback;
import app.ui.callback.ImageChangeClickListener;
import app.ui.callback.PageRemoveClickListener;
import app.ui.callback.ReadClickListener;
import app.ui.callback.SaveClickListener;
import app.ui.callback.StartHandwritingClickListener;
import app.ui.callback.StopHandwritingClickListener;
import app.ui.callback.UndoClickListener;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.qixinginc.module.editview.StickerAdapter;
import com.qixinginc.module.editview.StickerHelper;
import com.qixinginc.module.editview.ExtraHelper;
import com.qixinginc.module.editview.ImageSticker;
import com.qixinginc.module.editview.EditView;
import com.pelvevia.sz.R;

import java.io.File;

public class DemoActivity extends BaseActivity {

    public static final String TAG = DemoActivity.class.getSimpleName();

    /**
     * Public so the listener classes given this activity can use them; stickerHelper is only
     * assigned inside the posted task, so any read before that task runs sees null.
     */
    public EditView editView;
    public StickerHelper stickerHelper;
    public ExtraHelper extraHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);

        editView = findViewById(R.id.edit_view);

        // Posting defers the setup until after onCreate has returned, so the EditView is attached
        // when getTargetContext and setBackground use it.
        editView.post(new Runnable() {
            @Override public void run() {
                stickerHelper = new StickerHelper();
                stickerHelper.listener = new AddTextListener(DemoActivity.this);
                final StickerAdapter adapter = new StickerAdapter(context, stickerHelper,
                        "z1_t.png", "z1_body.png",
                        "z1_w.png", "z1_body.png");
                // The adapter is set before init, and the same adapter instance goes to the
                // add-page, remove-page and image-change listeners, so they share its state.
                stickerHelper.setAdapter(adapter);
                stickerHelper.init(editView.getTargetContext(), new DemoInfoCallback(DemoActivity.this));

                // copy the default background from assets if it is missing
                File dir = context.getExternalFilesDir("assets");
                dir = new File(dir, "sticker");
                // The result of mkdirs is ignored, and the asset is copied only when the file is
                // absent, so later launches reuse the copy already on disk.
                dir.mkdirs();
                File file = new File(dir, "other/other01.png");
                if (!file.exists()) {
                    ResourceUtils.copyFileFromAssets("sticker/other/other01.png",
                            file.getAbsolutePath());
                }
                Uri uri = Uri.fromFile(file);
                LogUtils.log(3, TAG, uri);

                // The 0.3f argument is passed through to setBackground as given; refresh and
                // invalidate follow so the new background is drawn.
                stickerHelper.setBackground(new ImageSticker(context, uri),
                        editView, 0.3f);
                editView.refresh();
                editView.invalidate();


                // Each button gets its listener only here, so taps before the posted task has run
                // reach no listener.
                findViewById(R.id.add_page).setOnClickListener(new DemoClickListener(DemoActivity.this, adapter));
                findViewById(R.id.reduce_page).setOnClickListener(new PageRemoveClickListener(DemoActivity.this, adapter));
                findViewById(R.id.add_text).setOnClickListener(new AddTextClickListener(DemoActivity.this));
                findViewById(R.id.add_image).setOnClickListener(new AddImageClickListener(DemoActivity.this));
                findViewById(R.id.save).setOnClickListener(new SaveClickListener(DemoActivity.this));
                findViewById(R.id.read).setOnClickListener(new ReadClickListener(DemoActivity.this));
                findViewById(R.id.bg_change).setOnClickListener(new ColorResetClickListener(DemoActivity.this));
                findViewById(R.id.img_change).setOnClickListener(new ImageChangeClickListener(DemoActivity.this, adapter));
                findViewById(R.id.start_handwriting).setOnClickListener(new StartHandwritingClickListener(DemoActivity.this));
                findViewById(R.id.stop_handwriting).setOnClickListener(new StopHandwritingClickListener(DemoActivity.this));
                findViewById(R.id.undo).setOnClickListener(new UndoClickListener(DemoActivity.this));
                findViewById(R.id.redo).setOnClickListener(new DemoClickListener2(DemoActivity.this));
            }
        });
    }


}
