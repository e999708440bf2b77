/*
 * Covers the picture details screen: download behind storage permission, sharing and setting the
 * wallpaper from the saved picture, a failed download, collecting, and the bitmap saver. The Media
 * provider answers under the "media" authority and keeps its files in the app cache. The Wallpaper
 * shadow records the last bitmap set. Each test opens DetailsActivity with type "1" and a picture
 * whose url points at the mock server.
 */
package com.yc.picturematerial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yc.picturematerial.entity.PhotoEntity;
import com.yc.picturematerial.ui.DetailsActivity;
import com.yc.picturematerial.ui.MainActivity;
import com.yc.picturematerial.utils.CollectUtils;
import com.yc.picturematerial.utils.SaveUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileNotFoundException;

/** The device's media store and wallpaper, which Robolectric lacks, are supplied here. */
@Config(shadows = DetailsTest.Wallpaper.class)
public class DetailsTest extends AppTest {
    /**
     * Insert hands out a new id, and openFile maps that id to a cache file. update always reports
     * one changed row, query returns no cursor, and every type is PNG.
     */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // nanoTime makes each insert's last segment distinct in practice, so two saves in one
            // test do not share a file.
            return Uri.withAppendedPath(uri, String.valueOf(System.nanoTime()));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // For example, a uri ending in 123 opens the cache file named 123. Mode "w" is parsed
            // as create plus truncate, so the file need not exist yet.
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), uri.getLastPathSegment()), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }
    }

    /**
     * Only setBitmap is replaced, and the bitmap is kept in a static field that the test reads
     * afterwards.
     */
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        static Bitmap bitmap;

        @Implementation
        protected void setBitmap(Bitmap bitmap) {
            Wallpaper.bitmap = bitmap;
        }
    }

    @Before
    public void devices() {
        // Registered before each test, so writes to the "media" authority from the activity reach
        // this provider.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    /**
     * Only url and name are set on the picture, which goes in as the Serializable "data" extra
     * together with type "1".
     */
    private DetailsActivity open(String url) {
        PhotoEntity picture = new PhotoEntity();
        picture.url = server.url(url).toString();
        picture.name = "tag";
        return Robolectric.buildActivity(DetailsActivity.class, new Intent().putExtra("type", "1").putExtra("data", picture)).setup().get();
    }

    @Test
    public void downloadAsksPermissionThenSavesShareAndWallpaperUseIt() {
        // The first click, without permissions, only starts the system permission request and
        // leaves the label unchanged. After the grant, the download runs asynchronously until the
        // label changes.
        DetailsActivity activity = open("/download.png");
        TextView download = activity.findViewById(R.id.tv_details_xz);
        download.performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("下载", download.getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        download.performClick();
        waitFor(() -> "已下载".equals(download.getText().toString()));
        assertEquals("下载成功", toast());

        activity.findViewById(R.id.tv_details_fx).performClick();
        // Sharing may start later, so the test waits for the intent before taking it. The chooser
        // wraps the send intent, and that intent's stream must come from the media provider.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("media", shared.getAuthority());

        // Setting the wallpaper is checked without waiting, so its toast and the recorded bitmap
        // must be present right after the click.
        activity.findViewById(R.id.tv_details_bz).performClick();
        assertEquals("设置壁纸成功", toast());
        assertNotNull(Wallpaper.bitmap);
    }

    @Test
    public void failedDownloadSaysSo() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The mock server answers /missing.png with 404, which must end in the failure toast.
        open("/missing.png").findViewById(R.id.tv_details_xz).performClick();
        waitFor(() -> "下载失败".equals(toast()));
    }

    @Test
    public void collectShowsInCollectionsTabAndUncollectRemovesIt() {
        // The collected picture must appear as the last row of the collections tab in a newly
        // built MainActivity, and opening that row must carry the same url.
        DetailsActivity details = open("/collect.png");
        TextView collect = details.findViewById(R.id.tv_details_sc);
        collect.performClick();
        assertEquals("已收藏", collect.getText().toString());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_two).performClick();
        waitFor(() -> main.findViewById(R.id.rlv_two_page) != null);
        RecyclerView list = main.findViewById(R.id.rlv_two_page);
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        waitFor(() -> list.findViewHolderForAdapterPosition(last) != null);
        list.findViewHolderForAdapterPosition(last).itemView.performClick();
        PhotoEntity opened = (PhotoEntity) shadowOf(main).getNextStartedActivity().getSerializableExtra("data");
        assertEquals(server.url("/collect.png").toString(), opened.url);

        // Uncollecting from the details screen must remove the picture from CollectUtils.get("1").
        // contains compares pictures by url through PhotoEntity.equals.
        collect.performClick();
        assertEquals("收藏", collect.getText().toString());
        assertFalse(CollectUtils.get("1").contains(opened));
    }

    @Test
    public void saveBitmapWritesAFile() {
        // A 4x4 bitmap is enough, and the returned path must name a file that exists.
        String path = SaveUtils.saveBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        assertTrue(new File(path).exists());
    }
}
