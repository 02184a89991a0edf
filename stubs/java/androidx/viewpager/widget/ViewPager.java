package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for androidx.viewpager: its child views are the pages, and only the current one shows.
 */
public class ViewPager extends FrameLayout {

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentItem(int item) {
        for (int i = 0; i < getChildCount(); i++) {
            // An out-of-range item hides every page, unlike ViewPager, which clamps it.
            getChildAt(i).setVisibility(i == item ? VISIBLE : GONE);
        }
    }
}
