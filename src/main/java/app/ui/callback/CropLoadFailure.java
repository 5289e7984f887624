package app.ui.callback;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelvevia.sz.R;
import com.pelvevia.sz.ui.activity.CropActivity;

/**
 * On the main thread once CropLoadCallback is done: shows the photo and the frames tab, and wires
 * the tabs, the list and the finish button.
 */
public final class CropLoadFailure implements Runnable {
    public final CropActivity activity;

    public CropLoadFailure(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CropActivity a = activity;
        a.photoFrameView = a.findViewById(R.id.photo_frame_view);
        a.photoFrameView.setBitmap(a.bitmap);
        a.photoFrameTab = a.findViewById(R.id.photo_frame);
        a.shapeTab = a.findViewById(R.id.shape);
        a.photoFrameTab.setSelected(true);
        a.photoFrameTab.setOnClickListener(a);
        a.shapeTab.setOnClickListener(a);
        a.findViewById(R.id.finish).setOnClickListener(a);
        a.recyclerView = a.findViewById(R.id.recycler_view);
        a.recyclerView.setLayoutManager(new LinearLayoutManager(a, LinearLayoutManager.HORIZONTAL, false));
        a.adapter = new CropOptionAdapter(a, a, R.layout.recycler_view_crop_list, a.visibleOptions);
        a.adapter.itemClickListener = new CropItemClickListener(a);
        a.recyclerView.setAdapter(a.adapter);
    }
}
