/* Stand-in for the maker's base library com.yc.basis (not available): saves pictures to the app's folder and the album. */
package com.yc.basis.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.yc.basis.entrance.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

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

    /** Copies the picture at path into the media store's images. */
    public static void savePhotoAlbum(String path) {
        ContentResolver resolver = MyApplication.context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, new File(path).getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        try (OutputStream out = resolver.openOutputStream(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values))) {
            Files.copy(new File(path).toPath(), out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
