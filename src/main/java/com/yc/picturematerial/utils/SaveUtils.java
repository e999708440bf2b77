/*
 * Writes a bitmap to a PNG named by the current milliseconds in "image_cache2", adds that file to
 * the photo album and returns its path.
 */
package com.yc.picturematerial.utils;

import android.graphics.Bitmap;

import com.yc.basis.utils.File10Util;

public class SaveUtils {

    public static String saveBitmap(Bitmap bitmap) {
        String file = File10Util.saveBitmap("image_cache2", System.currentTimeMillis() + ".png", bitmap);
        File10Util.savePhotoAlbum(file);
        return file;
    }

}
