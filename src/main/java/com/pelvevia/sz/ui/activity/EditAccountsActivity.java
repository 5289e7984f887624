/*
 * Editor for one journal page. onCreate picks the page according to the intent's mode and waits
 * for the edit view to be posted. It then either starts a blank white page or reads the saved
 * layers on a background task, after which bindPage shows them and turns the buttons on. Each
 * button opens a picker screen; onActivityResult takes the result and, through the shared
 * StickerHelper, adds an image layer, changes the background or changes the selected text's font.
 * save runs on a background task, writes the layers, a rendered preview and then the row, and
 * hands off to SaveAccountsRunnable only if all of that succeeded.
 */
package com.pelvevia.sz.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.events.WriteAccountsFromGroupEvent;
import com.pelvevia.sz.data.model.AccountsInfo;
import com.pelvevia.sz.data.model.db.AccountsGroupTable;
import com.pelvevia.sz.data.model.db.AccountsTable;
import com.qixinginc.module.editview.ColorBackground;
import com.qixinginc.module.editview.EditView;
import com.qixinginc.module.editview.ImageSticker;
import com.qixinginc.module.editview.Sticker;
import com.qixinginc.module.editview.StickerAdapter;
import com.qixinginc.module.editview.StickerHelper;
import com.qixinginc.module.editview.TextDrawable;
import com.qixinginc.module.editview.TextSticker;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import app.BaseActivity;
import app.ui.callback.CropLaunchTask;
import app.ui.callback.EditAccountsInfoCallback;
import app.ui.callback.EditAccountsLayerListener;
import app.ui.callback.EditAccountsPickListener;
import app.ui.callback.EditAccountsSeekBarListener;
import app.ui.callback.ImagePathRunnable;
import app.ui.callback.SaveAccountsRunnable;
import app.util.AppUtils;
import app.util.BackgroundTask;

import java.io.File;
import java.util.List;
import java.util.UUID;

/**
 * Writes one page. extra_mode 0 starts a new page, 1 edits the page given as JSON in
 * extra_accounts_data, 2 saves a copy of it, 3 starts from a restored template; a new page goes
 * into the notebook that the sticky WriteAccountsFromGroupEvent names. Text, photos (picked, then cropped),
 * stickers, a background, tapes and lines and fonts go on the page; save writes it.
 */
public class EditAccountsActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = EditAccountsActivity.class.getSimpleName();
    /**
     * Request codes for the pickers; onActivityResult tells the results apart by these, so they
     * must stay distinct.
     */
    private static final int REQUEST_BG = 1;
    private static final int REQUEST_PAINT = 2;
    private static final int REQUEST_STICKER = 3;
    private static final int REQUEST_FONT = 4;
    public static final int REQUEST_CROP = 6;

    public EditView editView;
    /**
     * Holds the page's layers and background; every edit and every save goes through it.
     */
    public StickerHelper stickerHelper = new StickerHelper();
    /**
     * The selected layer; the font button and the REQUEST_FONT result act on it, and only when it
     * is a TextSticker.
     */
    public Sticker currentLayer;
    public AccountsTable accountsTable;
    /**
     * The extra_mode value: 0 new page, 1 edit, 2 copy, 3 template. Both onCreate and save branch
     * on it.
     */
    public int sourceType;
    public String templateTitle;

    /** Holds the editor for the steps of a pick that end back in it. */
    public abstract static class Callback {
        /**
         * Kept so that callbacks finishing after a background step can act on the editor.
         */
        public final EditAccountsActivity activity;

        public Callback(EditAccountsActivity activity) {
            this.activity = activity;
        }
    }

    /** A photo from the gallery goes to the crop screen; its result comes back as request 6. */
    public static class ImagePickCallback extends Callback implements OnResultCallbackListener<LocalMedia> {

        public ImagePickCallback(EditAccountsActivity activity) {
            super(activity);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // A one-slot array lets the background runnable hand the resolved file to
            // CropLaunchTask, which runs after it. Only the first picked photo is used.
            File[] files = {null};
            BackgroundTask.load(activity, new ImagePathRunnable(result.get(0).getPath(), files),
                    new CropLaunchTask(this, files));
        }

        @Override
        public void onCancel() {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sourceType = getIntent().getIntExtra("extra_mode", 0);
        String json = getIntent().getStringExtra("extra_accounts_data");
        // Every mode except 0 needs the JSON; without it the page can't be built, so the screen
        // closes before any layout is set.
        if (sourceType == 0) {
            accountsTable = new AccountsTable();
        } else if (!TextUtils.isEmpty(json)) {
            accountsTable = GsonUtils.fromJson(json, AccountsTable.class);
            templateTitle = accountsTable.getTitle();
        } else {
            finishPage(false);
            return;
        }
        // A new page, blank or from a template, goes into the notebook it was written from.
        if (sourceType == 0 || sourceType == 3) {
            // The event is sticky, so one posted before this screen opened can still be read here.
            // When none was posted, the group stays unset and save falls back to the first
            // notebook.
            WriteAccountsFromGroupEvent event = EventBus.getDefault().getStickyEvent(WriteAccountsFromGroupEvent.class);
            if (event != null) {
                accountsTable.setGroupUUID(event.groupUUID);
            }
        }

        setContentView(R.layout.activity_edit_accounts);
        setupTitle("写手帐", v -> onBackPressed());
        editView = findViewById(R.id.edit_view);
        // Posting defers the setup until the view is attached, so the helper starts with the
        // view's target context available.
        editView.post(() -> {
            if (sourceType == 0) {
                stickerHelper.init(editView.getTargetContext(), new EditAccountsInfoCallback(this));
                stickerHelper.setBackground(new ColorBackground(Color.WHITE));
                bindPage();
                return;
            }
            // The page is read into the helper before the view shows it.
            final boolean[] read = {false};
            // The layers are read off the calling thread. The flag in a one-element array carries
            // the outcome to the second runnable, which runs after the read.
            BackgroundTask.load(this, () -> {
                try {
                    stickerHelper.read(context, accountsTable.getUUID());
                    read[0] = true;
                } catch (Exception e) {
                    LogUtils.e(TAG, e);
                }
            }, () -> {
                // Any exception while reading leaves the flag false, and the editor closes rather
                // than show a half-read page.
                if (!read[0]) {
                    ToastUtils.showShort("读取失败");
                    finishPage(false);
                    return;
                }
                // A blank page gets this callback through init; a page that was read gets it
                // assigned here instead.
                stickerHelper.changeListener = new EditAccountsInfoCallback(this);
                bindPage();
            });
        });
    }

    /** Shows the page and lets the buttons act on it. */
    private void bindPage() {
        // The buttons are wired only here, once the helper holds a page, so no click can reach a
        // helper that hasn't been set up.
        stickerHelper.listener = new EditAccountsLayerListener(this);
        editView.setEditInfo(stickerHelper);
        for (int id : new int[]{R.id.add_text, R.id.add_sticker, R.id.add_bg, R.id.add_paint, R.id.add_font, R.id.save}) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.add_image).setOnClickListener(new EditAccountsPickListener(this));
        ((SeekBar) findViewById(R.id.seek_bar)).setOnSeekBarChangeListener(new EditAccountsSeekBarListener(this));
    }

    @Override
    public void onClick(View v) {
        // Taps that come within the fast-click window are dropped, so one tap doesn't open a
        // picker twice.
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.add_text:
                stickerHelper.listener.showAddTextDialog(new TextSticker(context));
                break;
            case R.id.add_sticker:
                pick(new Intent(this, StickerActivity2.class), REQUEST_STICKER);
                break;
            case R.id.add_bg:
                pick(new Intent(this, BgActivity.class), REQUEST_BG);
                break;
            case R.id.add_paint:
                pick(new Intent(this, PaintActivity.class).putExtra("EXTRA_PAINT_TYPE", "EXTRA_PAINT_TYPE_LINE"), REQUEST_PAINT);
                break;
            case R.id.add_font:
                // The font goes to the selected text.
                if (currentLayer instanceof TextSticker) {
                    pick(new Intent(this, FontsActivity.class), REQUEST_FONT);
                } else {
                    ToastUtils.showShort("请先选中文字");
                }
                break;
            case R.id.save:
                save();
                break;
        }
    }

    private void pick(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Edit keeps the page's UUID and row; the other modes save a new page, in the first notebook
     * when none was named. A picture of the page goes beside it for the notebook's page list.
     */
    private void save() {
        // Set only when every step in the try has finished; the second runnable reads it to choose
        // between SaveAccountsRunnable and the failure toast.
        final boolean[] saved = {false};
        BackgroundTask.load(this, () -> {
            try {
                long now = System.currentTimeMillis();
                // Every mode except edit saves as a new page. Clearing the id and setting a fresh
                // UUID keeps the layer files, which are keyed by UUID, apart from those of the
                // source page. Edit keeps its id, UUID and creation time.
                if (sourceType != 1) {
                    accountsTable.setId(null);
                    accountsTable.setUUID(UUID.randomUUID().toString());
                    accountsTable.setCreateTs(now);
                }
                // If no notebook was named and none is stored, the group stays null.
                if (accountsTable.getGroupUUID() == null) {
                    List<AccountsGroupTable> groups = AccountsGroupTable.queryAllGroup();
                    if (!groups.isEmpty()) {
                        accountsTable.setGroupUUID(groups.get(0).getUUID());
                    }
                }
                if (TextUtils.isEmpty(accountsTable.getTitle())) {
                    // An empty title becomes the current date in year-month-day form.
                    accountsTable.setTitle(TimeUtils.millis2String(now, "yyyy-MM-dd"));
                }
                accountsTable.setUpdateTs(now);
                // The layers and preview are written before the row, so an exception while writing
                // files stops the save before saveAccounts runs, and the failure toast shows.
                stickerHelper.save(context, accountsTable.getUUID());
                ImageUtils.save(stickerHelper.render(), new AccountsInfo(accountsTable).getPreview(), Bitmap.CompressFormat.PNG);
                accountsTable.saveAccounts();
                saved[0] = true;
            } catch (Exception e) {
                LogUtils.e(TAG, e);
            }
        }, () -> {
            if (saved[0]) {
                new SaveAccountsRunnable(this).run();
            } else {
                ToastUtils.showShort("保存失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returned no data, changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            switch (requestCode) {
                case REQUEST_BG:
                    // The four background parts come from the picker; name turns an empty name
                    // into null.
                    stickerHelper.setAdapter(new StickerAdapter(context, stickerHelper,
                            name(data, "EXTRA_BG_HEAD_NAME"), name(data, "EXTRA_BG_HEAD2_NAME"),
                            name(data, "EXTRA_BG_FOOT_NAME"), name(data, "EXTRA_BG_REPEAT_NAME")));
                    stickerHelper.load(editView, editView::invalidate);
                    break;
                case REQUEST_PAINT:
                    // Tapes and lines are images from the assets, put on the page as stickers.
                    String preview = new JSONObject(data.getStringExtra("EXTRA_PAINT_DATA")).getString("preview");
                    addImage(AppUtils.copyAssetToLocal(context, preview));
                    break;
                case REQUEST_STICKER:
                    addImage(new File(data.getStringExtra("EXTRA_STICKER_PATH")));
                    break;
                case REQUEST_CROP:
                    addImage(new File(data.getStringExtra("EXTRA_CROP_LOCAL_IMG_PATH")));
                    break;
                case REQUEST_FONT:
                    // The font button opens this picker only when a TextSticker is selected. The
                    // text, size and colour are kept; only the font path changes.
                    TextSticker text = (TextSticker) currentLayer;
                    TextDrawable style = text.drawable;
                    stickerHelper.updateText(text, new TextDrawable(style.text, style.textSize, style.color,
                            data.getStringExtra("EXTRA_FONT_PATH"), null));
                    break;
            }
        } catch (Exception e) {
            // Any exception here, such as a missing extra or bad JSON, is logged and reported with
            // a toast.
            LogUtils.e(TAG, e);
            ToastUtils.showShort("添加失败");
        }
    }

    /** A background image name, or null for none. */
    private static String name(Intent data, String key) {
        String name = data.getStringExtra(key);
        // Empty and null both give null, so the adapter sees a single value for an absent part.
        return TextUtils.isEmpty(name) ? null : name;
    }

    private void addImage(File file) {
        // The new image layer becomes the active one; refresh and invalidate redraw the view with
        // it.
        stickerHelper.activate(stickerHelper.createItem(new ImageSticker(context, Uri.fromFile(file)), editView, 0.5f));
        editView.refresh();
        editView.invalidate();
    }
}
