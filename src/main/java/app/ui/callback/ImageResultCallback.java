package app.ui.callback;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

/**
 * The gallery result of the local cover, with the click listener that asked for it.
 */
public abstract class ImageResultCallback implements OnResultCallbackListener<LocalMedia> {
    public final CoverItemClickListener owner;

    public ImageResultCallback(CoverItemClickListener owner) {
        this.owner = owner;
    }
}
