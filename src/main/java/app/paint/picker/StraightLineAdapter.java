package app.paint.picker;

import android.content.Context;
import android.widget.ImageView;

import com.pelvevia.sz.R;
import com.pelvevia.sz.data.model.StraightLineInfo;

import app.image.loader.ImageLoader;
import app.main.core.util.adapter.BaseRecyclerAdapter;
import app.main.core.util.adapter.BaseViewHolder;

import java.util.List;

public class StraightLineAdapter extends BaseRecyclerAdapter<StraightLineInfo> {

    public final StraightLineFragment fragment;

    public StraightLineAdapter(StraightLineFragment fragment, Context context, int layoutId, List<StraightLineInfo> data) {
        super(context, layoutId, data);
        this.fragment = fragment;
    }

    @Override
    public void convert(BaseViewHolder holder, StraightLineInfo data, int position) {
        // The image comes from fragment.files at the same position, not from data. files must stay
        // index-aligned with the list behind this adapter.
        ImageView imageView = holder.getView(R.id.img);
        ImageLoader.with(fragment.activity)
                .load(fragment.files.get(position))
                .into(imageView);
    }
}
