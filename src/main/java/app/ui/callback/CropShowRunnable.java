/*
 * Runs on the main thread after CropLoadCallback and relies on bitmap and visibleOptions already
 * being filled. It binds the decoded bitmap to the frame view, selects the frames tab and routes
 * the tabs and finish button to the activity. The options then show in a horizontal list.
 */
package app.ui.callback;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelvevia.sz.R;
import com.pelvevia.sz.ui.activity.CropActivity;

/**
 * On the main thread once CropLoadCallback is done: shows the photo and the frames tab, and wires
 * the tabs, the list and the finish button.
 */
public final class CropShowRunnable implements Runnable {
    public final CropActivity activity;

    public CropShowRunnable(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.photoFrameView = activity.findViewById(R.id.photo_frame_view);
        activity.photoFrameView.setBitmap(activity.bitmap);
        activity.photoFrameTab = activity.findViewById(R.id.photo_frame);
        activity.shapeTab = activity.findViewById(R.id.shape);
        // The frames tab starts selected because visibleOptions holds only the non-shape options
        // at this point.
        activity.photoFrameTab.setSelected(true);
        // The activity itself is the click listener for both tabs and the finish button.
        activity.photoFrameTab.setOnClickListener(activity);
        activity.shapeTab.setOnClickListener(activity);
        activity.findViewById(R.id.finish).setOnClickListener(activity);
        activity.recyclerView = activity.findViewById(R.id.recycler_view);
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The list shows visibleOptions, not allOptions, so only the current tab's options appear.
        activity.adapter = new CropOptionAdapter(activity, activity, R.layout.recycler_view_crop_list, activity.visibleOptions);
        activity.adapter.itemClickListener = new CropItemClickListener(activity);
        activity.recyclerView.setAdapter(activity.adapter);
    }
}
