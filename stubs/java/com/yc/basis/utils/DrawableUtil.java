/* Stand-in for the maker's base library com.yc.basis (not available): sets one compound drawable of a text view. */
package com.yc.basis.utils;

import android.widget.TextView;

public class DrawableUtil {
    public static void drawableLeft(TextView view, int res) {
        view.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
    }

    public static void drawableTop(TextView view, int res) {
        view.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0);
    }

    /** null clears the drawable. */
    public static void drawableBottom(TextView view, Integer res) {
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, res == null ? 0 : res);
    }
}
