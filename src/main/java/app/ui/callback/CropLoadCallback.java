/*
 * Off the main thread, decodes the photo at localImgPath with 1080 by 1080 as the size bound and
 * reads crop/crop.json. It builds allOptions as two empty entries, then one per JSON entry, each
 * marked shape or frame. visibleOptions then takes every non-shape option.
 */
package app.ui.callback;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.pelvevia.sz.data.CropOption;
import com.pelvevia.sz.data.model.CropInfo;
import com.pelvevia.sz.ui.activity.CropActivity;

import java.util.List;

/**
 * Off the main thread: decodes the photo and builds the options, each tab's "none" entry first,
 * from crop/crop.json. The frames tab shows first.
 */
public final class CropLoadCallback implements Runnable {
    public final CropActivity activity;

    public CropLoadCallback(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bitmap = ImageUtils.getBitmap(activity.localImgPath, 1080, 1080);
        List<CropInfo> infos = GsonUtils.fromJson(ResourceUtils.readAssets2String("crop/crop.json"),
                GsonUtils.getListType(CropInfo.class));
        // The two null options are each tab's "none" choice: false for the frames tab, true for
        // the shapes tab.
        activity.allOptions.add(new CropOption(null, false));
        activity.allOptions.add(new CropOption(null, true));
        for (CropInfo info : infos) {
            activity.allOptions.add(new CropOption(info, info.isShape()));
        }
        // Filtering runs after all options are built, so visibleOptions keeps allOptions' order
        // and starts with the frames tab's "none".
        for (CropOption option : activity.allOptions) {
            if (!option.isShape()) {
                activity.visibleOptions.add(option);
            }
        }
    }
}
