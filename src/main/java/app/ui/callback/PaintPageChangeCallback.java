package app.ui.callback;

import androidx.viewpager2.widget.ViewPager2;

import com.pelvevia.sz.ui.activity.PaintActivity;

/**
 * Marks the tab of the page shown: line_tab for page 0, straight_tab for page 1.
 */
public class PaintPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final PaintActivity activity;

    public PaintPageChangeCallback(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.lineTab.setSelected(position == 0);
        activity.straightTab.setSelected(position == 1);
    }
}
