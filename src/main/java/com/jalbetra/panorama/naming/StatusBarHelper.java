/*
 * Makes room at the top of a view for the status bar.
 */
package com.jalbetra.panorama.naming;

import android.app.Activity;
import android.view.View;

public class StatusBarHelper {

    /** Pads the top of view by the status bar's height plus offset. */
    public static void fitStatusBar(Activity activity, View view, int offset) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension is missing, and then no height is added. The
        // padding adds up: height 63, offset 10 and top padding 5 give 78, and a second call on
        // the same view adds 73 again.
        int statusBarHeight = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight + offset,
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
