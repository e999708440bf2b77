/* Stand-in for the maker's base library com.yc.basis (not available): image loading on Glide. */
package com.yc.basis.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.yc.basis.R;

public class GlideUtil {
    public static void filletPhoto(String url, ImageView view, int radiusDp) {
        int radius = (int) (radiusDp * view.getResources().getDisplayMetrics().density);
        Glide.with(view).load(url).transform(new RoundedCorners(radius)).into(view);
    }

    public static void userPhoto(String url, ImageView view) {
        Glide.with(view).load(url).placeholder(R.drawable.user_default).circleCrop().into(view);
    }
}
