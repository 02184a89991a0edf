package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for androidx.recyclerview: the column count of a {@link RecyclerView} grid.
 */
public class GridLayoutManager {

    final int spanCount;

    /**
     * The context is ignored, and the count only sets the stub grid's columns.
     */
    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }
}
