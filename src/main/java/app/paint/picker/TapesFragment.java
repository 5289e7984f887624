/*
 * Shows tape items as a two-column grid with transparent spacing, starts a background load through
 * BackgroundTask.load, and shows a banner ad. The fragment owns the tapes and files lists.
 * TapesAdapter reads tapes for data and files for images at matching positions, and
 * TapesClickListener reads tapes and calls this fragment's showRewardAd for items that are not
 * free. TapesLoadRunnable and TapesRefreshRunnable are both built with this fragment and handed to
 * BackgroundTask.load.
 */
package app.paint.picker;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvevia.sz.R;
import com.pelvevia.sz.data.model.TapesInfo;

import com.blankj.utilcode.util.SizeUtils;

import app.BaseFragment;
import app.divider.DividerBuilder;
import app.util.BackgroundTask;
import app.util.recycler.BaseRecyclerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TapesFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public BaseRecyclerAdapter<TapesInfo> adapter;
    /**
     * The adapter is built on this exact list instance, and the click listener indexes it by the
     * tapped position.
     */
    public List<TapesInfo> tapes = new ArrayList<>();
    /**
     * Holds the image file for the entry of tapes at the same index; the adapter reads it by
     * position.
     */
    public List<File> files = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tapes, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view);
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(manager);
        // 分割线
        DividerBuilder builder = new DividerBuilder(context);
        builder.color(R.color.transparent);
        // 18.5 dp is converted to pixels here, and the unit is passed as pixels so the value is
        // read as already converted.
        builder.size(SizeUtils.dp2px(18.5f), TypedValue.COMPLEX_UNIT_PX);
        builder.build().addTo(recyclerView);
        // 设置 adapter
        adapter = new TapesAdapter(this, activity, R.layout.recycler_view_hand_list, tapes);
        recyclerView.setAdapter(adapter);
        // The listener keeps a reference to this fragment, so its clicks read whatever tapes holds
        // at the time of the tap.
        adapter.itemClickListener = new TapesClickListener(this);
        // 加载数据
        BackgroundTask.load(activity, new TapesLoadRunnable(this),
                new TapesRefreshRunnable(this));
        // banner
        adManager.showBanner("ad_banner_tape", view.findViewById(R.id.ads_container));
    }
}
