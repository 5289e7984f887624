/*
 * Pager for paint pickers whose page count depends on the paint type string. The two line types
 * give two pages, tapes then straight lines; any other type gives one page, so only the tapes page
 * is reachable.
 */
package app.ui.accounts;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.paint.picker.StraightLineFragment;
import app.paint.picker.TapesFragment;

public class PaintTypePagerAdapter extends FragmentStateAdapter {
    public final String paintType;

    public PaintTypePagerAdapter(@NonNull FragmentActivity fragmentActivity, String paintType) {
        super(fragmentActivity);

        this.paintType = paintType;
    }

    /** Page 0 lists the tapes, page 1 the straight lines. */
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return position == 0 ? new TapesFragment() : new StraightLineFragment();
    }

    @Override
    public int getItemCount() {

        // paintType must not be null, since a switch on a null String throws NullPointerException.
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
