/* Stand-in for the maker's base library com.yc.basis (not available): reads a bitmap from a content URI or a file path. */
package com.yc.basis.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.yc.basis.entrance.MyApplication;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
    public static Bitmap getBitmap(String path) throws IOException {
        if (path.startsWith("content:")) {
            try (InputStream in = MyApplication.context.getContentResolver().openInputStream(Uri.parse(path))) {
                return BitmapFactory.decodeStream(in);
            }
        }
        return BitmapFactory.decodeFile(path);
    }
}
