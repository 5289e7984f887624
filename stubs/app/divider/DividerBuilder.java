/*
 * Stand-in for the RecyclerView divider library, which no registry serves: a builder for a
 * decoration that leaves a gap of the given size between rows and grid columns and paints it
 * in the given colour. Written from what the list screens call on it.
 */
package app.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerBuilder {
    private final Context context;
    private int color;
    private int size;

    public DividerBuilder(Context context) {
        this.context = context;
    }

    public DividerBuilder color(int colorRes) {
        color = ContextCompat.getColor(context, colorRes);
        return this;
    }

    /** The gap, in the TypedValue unit given. */
    public DividerBuilder size(int size, int unit) {
        this.size = Math.round(TypedValue.applyDimension(unit, size, context.getResources().getDisplayMetrics()));
        return this;
    }

    public Divider build() {
        return new Divider(color, size);
    }

    public static class Divider extends RecyclerView.ItemDecoration {
        private final Paint paint = new Paint();
        private final int size;

        Divider(int color, int size) {
            this.size = size;
            paint.setColor(color);
        }

        public void addTo(RecyclerView recyclerView) {
            recyclerView.addItemDecoration(this);
        }

        private int spanCount(RecyclerView parent) {
            RecyclerView.LayoutManager manager = parent.getLayoutManager();
            return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int span = spanCount(parent);
            int position = parent.getChildAdapterPosition(view);
            outRect.set(0, 0, position % span < span - 1 ? size : 0, size);
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            int span = spanCount(parent);
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size, paint);
                if (parent.getChildAdapterPosition(child) % span < span - 1) {
                    canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
                }
            }
        }
    }
}
