/*
 * Handles a tap on a crop option. It makes that option the only selected one, refreshes the option
 * list, and sets up the activity's photo frame view from the option. An option without CropInfo
 * clears both the frame and the layout. A shape gets only a layout spec read from assets, and a
 * frame gets both the layout spec and a bitmap decoded from assets. Selection is reset across
 * allOptions while the tapped item is taken from visibleOptions, so hidden options are deselected
 * too.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ResourceUtils;
import com.qixinginc.module.photoframe.FrameImage;
import com.qixinginc.module.photoframe.FrameLayoutSpec;
import com.pelvevia.sz.data.CropOption;
import com.pelvevia.sz.data.model.CropInfo;
import com.pelvevia.sz.ui.activity.CropActivity;

import app.util.recycler.BaseRecyclerAdapter;

import java.io.InputStream;
import java.util.List;

public class CropItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    public final CropActivity activity;

    public CropItemClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        List<CropOption> allOptions = activity.allOptions;
        List<CropOption> visibleOptions = activity.visibleOptions;
        // position indexes visibleOptions, the list the adapter shows, not allOptions.
        CropOption option = visibleOptions.get(position);
        // Tapping the option that is already selected returns early, so the frame view is not
        // rebuilt.
        if (option.isSelect()) return;
        // Clearing every option in allOptions, not only the visible ones, keeps a single selection
        // across both lists.
        for (CropOption it : allOptions) {
            it.setSelect(false);
        }

        option.setSelect(true);
        // Redraws the list so the selection markers match the new state before the frame view
        // changes.
        activity.adapter.notifyDataSetChanged();
        CropInfo cropInfo = option.getCropInfo();
        Bitmap bitmap = null;
        // An option without CropInfo clears both frame parts and updates the view at once.
        if (cropInfo == null) {
            activity.photoFrameView.setFrameLayout(null);
            activity.photoFrameView.setFrameImage(null);
            activity.photoFrameView.update();
        } else {
            String path = option.getPath();
            String img = option.getImg();
            // shapeSelected chooses the branch. path names the layout JSON and img names the frame
            // bitmap, both under the crop asset folder.
            if (activity.shapeSelected) {
                // shapes only need the layout description, no frame image
                String layoutJson = ResourceUtils.readAssets2String(String.format("crop/%s", path));
                FrameLayoutSpec layoutSpec = new FrameLayoutSpec(layoutJson);
                activity.photoFrameView.setFrameImage(null);
                activity.photoFrameView.setFrameLayout(layoutSpec);
            } else {
                String imagePath = String.format("crop/%s", img);
                try {
                    Bitmap decoded;
                    // try-with-resources closes the asset stream even when decoding throws.
                    try (InputStream stream = activity.getAssets().open(imagePath)) {
                        decoded = BitmapFactory.decodeStream(stream);
                    }
                    bitmap = decoded;
                } catch (Exception e) {
                    Log.e("ImageUtils", "getBitmapFromAsset failed", e);
                }
                FrameImage frameImage = new FrameImage(bitmap);
                String layoutJson = ResourceUtils.readAssets2String(String.format("crop/%s", path));
                FrameLayoutSpec layoutSpec = new FrameLayoutSpec(layoutJson);
                activity.photoFrameView.setFrameLayout(layoutSpec);
                activity.photoFrameView.setFrameImage(frameImage);
            }
            // A single update call covers both the shape and frame branches after the layout and
            // image are set.
            activity.photoFrameView.update();
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
