package app.paint.picker;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.pelvevia.sz.data.model.TapesInfo;

import app.util.AppUtils;

import java.util.List;

/**
 * Off the main thread: reads paint/tapes.json and copies each image to the app's files, so that
 * tapes and files stay index for index.
 */
public final class TapesLoadRunnable implements Runnable {
    public final TapesFragment fragment;

    public TapesLoadRunnable(TapesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        List<TapesInfo> infos = GsonUtils.fromJson(ResourceUtils.readAssets2String("paint/tapes.json"),
                GsonUtils.getListType(TapesInfo.class));
        fragment.tapes.clear();
        fragment.files.clear();
        for (TapesInfo info : infos) {
            fragment.files.add(AppUtils.copyAssetToLocal(fragment.context, info.getPreview()));
            fragment.tapes.add(info);
        }
    }
}
