package app.ui.accounts;

import androidx.annotation.NonNull;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import c.p.b.w;

public class PaintTypePagerAdapter extends FragmentStateAdapter {
    public final String paintType;

    public PaintTypePagerAdapter(@NonNull w fragmentActivity, String paintType) {
        super(fragmentActivity);

        this.paintType = paintType;
    }

    @Override
    public int getItemCount() {

        // paintType must not be null, or this switch throws. The two line types get two pages, and
        // every other type gets one.
        switch (paintType) {
            case "EXTRA_PAINT_TYPE_STRAIGHT_LINE":
            case "EXTRA_PAINT_TYPE_LINE":
                return 2;
            default:
                break;
        }
        return 1;
    }
}
