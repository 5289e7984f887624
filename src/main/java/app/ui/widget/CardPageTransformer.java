package app.ui.widget;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The home pager's card look: the centred card at full height, its neighbours shrunk towards
 * 85% the further they are from the centre.
 */
public class CardPageTransformer implements ViewPager2.PageTransformer {
    private static final float MIN_SCALE = 0.85F;

    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleY(scale);
    }
}
