package app.paint.picker;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.pelvevia.sz.data.model.StraightLineInfo;

import app.util.AppUtils;

import java.util.List;

/**
 * Off the main thread: reads paint/line.json and copies each image to the app's files, so that
 * lines and files stay index for index.
 */
public final class LinesLoadRunnable implements Runnable {
    public final StraightLineFragment fragment;

    public LinesLoadRunnable(StraightLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        List<StraightLineInfo> infos = GsonUtils.fromJson(ResourceUtils.readAssets2String("paint/line.json"),
                GsonUtils.getListType(StraightLineInfo.class));
        fragment.lines.clear();
        fragment.files.clear();
        for (StraightLineInfo info : infos) {
            fragment.files.add(AppUtils.copyAssetToLocal(fragment.context, info.getPreview()));
            fragment.lines.add(info);
        }
    }
}
