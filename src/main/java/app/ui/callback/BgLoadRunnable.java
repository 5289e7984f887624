/*
 * Rebuilds the background picker's data. It clears both lists, then reads and decodes the
 * background catalog from assets. For each entry it copies the head, foot, repeat and preview
 * assets to local storage and records the local preview path. bgList and localFiles each gain one
 * item per entry, so index i in one matches index i in the other. BgRefreshRunnable logs both
 * sizes and notifies the adapter.
 */
package app.ui.callback;

import com.pelvevia.sz.data.model.BgInfo;
import com.pelvevia.sz.data.model.FileBg;
import com.pelvevia.sz.ui.activity.BgActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.qixinginc.module.editview.ContentDecoder;

import app.util.AppUtils;

public final class BgLoadRunnable implements Runnable {
    public final BgActivity activity;

    public BgLoadRunnable(BgActivity bgActivity) {
        this.activity = bgActivity;
    }

    @Override
    public final void run() {
        BgActivity bgActivity = this.activity;
        // Clearing first means a second run replaces the lists rather than appending to them.
        bgActivity.bgList.clear();
        bgActivity.localFiles.clear();
        String json = ResourceUtils.readAssets2String("bg/bg.json");
        // The asset text goes through ContentDecoder.decode before Gson parses it into FileBg.
        for (BgInfo bgInfo : GsonUtils.getGson().fromJson(ContentDecoder.decode(json), FileBg.class).getBgList()) {
            AppUtils.copyAssetToLocal(bgActivity.context, bgInfo.getHead());
            AppUtils.copyAssetToLocal(bgActivity.context, bgInfo.getFoot());
            AppUtils.copyAssetToLocal(bgActivity.context, bgInfo.getRepeat());
            bgActivity.localFiles.add(AppUtils.copyAssetToLocal(bgActivity.context, bgInfo.getPreview()));
            bgActivity.bgList.add(bgInfo);
        }
    }
}
