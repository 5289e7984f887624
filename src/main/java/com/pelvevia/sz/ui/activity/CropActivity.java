/*
 * Lets the user pick a photo frame or shape for an image whose path arrives in the intent. It then
 * either returns that path unchanged or crops through the PhotoFrameView. allOptions holds every
 * option, and visibleOptions is refilled from it when a tab switches. BackgroundTask.load gets a
 * CropLoadCallback and a CropShowRunnable built on this activity. Back presses and the default
 * option return through finishWithResult. A crop runs FrameCropTask through AsyncTask with a
 * CropOptionListener holding the progress dialog.
 */
package com.pelvevia.sz.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qixinginc.module.photoframe.FrameCropTask;
import com.qixinginc.module.photoframe.PhotoFrameView;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.CropOption;

import app.BaseActivity;
import app.ui.callback.CropLoadCallback;
import app.ui.callback.CropOptionListener;
import app.ui.callback.CropShowRunnable;
import app.ui.click.SafeClickListener;
import app.ui.dialog.BackupProgressDialog;
import app.util.AppUtils;
import app.util.BackgroundTask;
import app.util.recycler.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class CropActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = CropActivity.class.getSimpleName();

    public PhotoFrameView photoFrameView;
    public RecyclerView recyclerView;
    public View photoFrameTab, shapeTab;

    /**
     * The full option set: the tabs filter it by isShape into visibleOptions, and the finish
     * button searches it for the selected option.
     */
    public List<CropOption> allOptions = new ArrayList<>();
    public List<CropOption> visibleOptions = new ArrayList<>();
    public BaseRecyclerAdapter<CropOption> adapter;
    /**
     * True while the shape tab is active. Only the two tab branches in onClick set it.
     */
    public boolean shapeSelected;

    public Bitmap bitmap;
    public String localImgPath;

    public final void cropImage(final CropOption option) {
        // Any exception from the analytics call is ignored, so the progress dialog and crop still
        // start.
        try {
            HashMap<String, Object> map = new HashMap<>();

            map.put("name", option.getPreview());

            analytics.onEvent("um_event_cut_by_photo_frame", map);
        } catch (Exception ignored) {
        }

        final BackupProgressDialog progressDialog = new BackupProgressDialog(activity);
        progressDialog.show();

        PhotoFrameView frameView = this.photoFrameView;
        Context applicationContext = getApplicationContext();
        // The listener is handed the progress dialog shown above, alongside the crop task.
        CropOptionListener listener = new CropOptionListener(this, progressDialog);
        Objects.requireNonNull(frameView);
        // AsyncTask.execute(Runnable) runs the crop task on AsyncTask's serial background
        // executor, off the main thread.
        AsyncTask.execute(new FrameCropTask(frameView, applicationContext, listener));
    }

    /**
     * Records the fixed "no frame" analytics name and returns the uncropped path. The toolbar back
     * button and the default option do the same.
     */
    @Override
    public void onBackPressed() {
        HashMap<String, Object> map = new HashMap<>();

        map.put("name", "不使用");

        analytics.onEvent("um_event_cut_by_photo_frame", map);

        finishWithResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isStateValid()) return;

        // 判断参数非空
        Intent intent = getIntent();
        // The assignment inside the condition stores the extra in localImgPath. With a null intent
        // it is never reached, and an empty path counts as missing just like null.
        boolean hasSelectedImg = intent != null && !TextUtils.isEmpty(localImgPath = intent.getStringExtra("EXTRA_SELECT_LOCAL_IMG_PATH"));
        if (!hasSelectedImg) {
            finishPage(false);
            return;
        }

        LogUtils.log(Log.DEBUG, TAG, localImgPath);
        setContentView(R.layout.activity_crop);
        // The toolbar back action repeats onBackPressed's analytics event and finishWithResult.
        setupBackButton(new SafeClickListener() {

            @Override
            public void onSafeClick(View view) {
                HashMap<String, Object> map = new HashMap<>();

                map.put("name", "不使用");

                analytics.onEvent("um_event_cut_by_photo_frame", map);

                finishWithResult();
            }
        });

        BackgroundTask.load(activity, new CropLoadCallback(this), new CropShowRunnable(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_frame:
            case R.id.shape: {
                // Both tab ids share the outer case so they reach the single notifyDataSetChanged;
                // this inner switch picks the filter. Clicking the tab that is already selected
                // returns before anything is cleared.
                switch (v.getId()) {
                    case R.id.photo_frame: {
                        if (photoFrameTab.isSelected()) {
                            return;
                        }

                        shapeSelected = false;

                        photoFrameTab.setSelected(true);
                        shapeTab.setSelected(false);

                        // The list is cleared and refilled in place, so anything holding this list
                        // reference sees the new contents.
                        visibleOptions.clear();
                        for (CropOption cropOption : allOptions) {
                            if (!cropOption.isShape()) {
                                visibleOptions.add(cropOption);
                            }
                        }
                        break;
                    }

                    case R.id.shape: {
                        if (shapeTab.isSelected()) {
                            return;
                        }

                        shapeSelected = true;

                        photoFrameTab.setSelected(false);
                        shapeTab.setSelected(true);

                        visibleOptions.clear();
                        for (CropOption cropOption : allOptions) {
                            if (cropOption.isShape()) {
                                visibleOptions.add(cropOption);
                            }
                        }
                        break;
                    }
                }

                adapter.notifyDataSetChanged();
                break;
            }

            default: {
                // Only the default branch filters fast clicks, so tab switches are never
                // throttled.
                if (AppUtils.isFastClick()) { // 多次点击
                    return;
                }
                if (v.getId() == R.id.finish) {
                    CropOption opt = null;

                    // The first option with isSelect() true is used, and later selected ones are
                    // ignored.
                    for (CropOption cropOption : allOptions) {
                        if (cropOption.isSelect()) {
                            opt = cropOption;
                            break;
                        }
                    }

                    if (opt == null) {
                        ToastUtils.showShort("请选择一个相框或者形状");
                        return;
                    }

                    // The default option means no crop, so the original path is returned. For a
                    // VIP option the reward source becomes "crop|" plus the preview, for example
                    // "crop|f1", and the crop runs only from the reward-ad callback.
                    if (opt.isDefault()) {
                        HashMap<String, Object> map = new HashMap<>();

                        map.put("name", "不使用");

                        analytics.onEvent("um_event_cut_by_photo_frame", map);

                        finishWithResult();
                    } else if (opt.isVip()) {
                        // 看视频
                        AppUtils.setRewardSource(String.format("%s|%s", "crop", opt.getPreview()));
                        // opt is reassigned in the loop, so the lambda needs this effectively
                        // final copy.
                        CropOption finalOpt = opt;
                        showRewardAd("ad_reward_vip_resource", () -> {
                            cropImage(finalOpt);
                        });
                    } else {
                        cropImage(opt);
                    }
                }
            }
        }
    }

    /**
     * Sets RESULT_OK with the path received in the intent, unchanged, and then closes the screen.
     */
    public final void finishWithResult() {
        Intent intent = new Intent();

        intent.putExtra("EXTRA_CROP_LOCAL_IMG_PATH", localImgPath);

        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
