/* Stand-in for the maker's base library com.yc.basis (not available): status bar helpers. */
package com.yc.basis.satusbar;

import android.content.res.Resources;
import android.view.View;

public class StatusBarUtil {
    /** Adds the status bar's height to the view's top padding. */
    public static void setStatusBarHeight(View view) {
        Resources res = view.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        int height = id == 0 ? 0 : res.getDimensionPixelSize(id);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
