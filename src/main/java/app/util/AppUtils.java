package app.util;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.pelvevia.sz.data.model.FileCover;

/**
 * The app's shared helpers.
 */
public class AppUtils {

    /** The bundled cover list. */
    public static FileCover loadFileCover() {
        return GsonUtils.fromJson(ResourceUtils.readAssets2String("cover/cover.json"), FileCover.class);
    }

    /** The path of the local picture chosen as cover before notebooks existed, or "". */
    public static String getLocalCoverPath() {
        return SPUtils.getInstance().getString("KEY_LOCAL_COVER_PATH", "");
    }
}
