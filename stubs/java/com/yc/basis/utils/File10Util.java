/* Stand-in for the maker's base library com.yc.basis (not available): saves pictures to the app's folder and the album. */
package com.yc.basis.utils;

import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.yc.basis.entrance.MyApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class File10Util {
    /** Writes the bitmap as a PNG named name in the app's folder dir; its path, or null when writing fails. */
    public static String saveBitmap(String dir, String name, Bitmap bitmap) {
        File file = new File(MyApplication.context.getExternalFilesDir(dir), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    public static void savePhotoAlbum(String path) {
        try {
            MediaStore.Images.Media.insertImage(MyApplication.context.getContentResolver(), path, new File(path).getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
}
