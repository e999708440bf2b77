/* Stand-in for the maker's base library com.yc.basis (not available): shares through the system chooser. */
package com.yc.basis.share;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.yc.basis.entrance.MyApplication;

public class SystemShareUtils {
    /** Offers the picture at the content URI path to other apps; callable from any thread. */
    public static void shareFile(String path) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse(path)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(send, "分享").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        new Handler(Looper.getMainLooper()).post(() -> MyApplication.context.startActivity(chooser));
    }
}
