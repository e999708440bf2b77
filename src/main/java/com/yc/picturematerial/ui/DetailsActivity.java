/*
 * Shows one picture full screen, using the PhotoEntity from the "data" extra and the category
 * string from "type". It offers collect, download, share and set-wallpaper actions. Download,
 * share and wallpaper all go through save(), which fetches the full image, inserts it into the
 * system gallery and records savePath. Later actions see a non-empty savePath and reuse that entry
 * instead of downloading again. Collected state is kept by CollectUtils, keyed by type and entity.
 */
package com.yc.picturematerial.ui;

import android.Manifest;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.OkhttpManager;
import com.yc.basis.share.SystemShareUtils;
import com.yc.basis.utils.BitmapUtils;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.DrawableUtil;
import com.yc.basis.utils.PermissionUtils;
import com.yc.basis.utils.Toaster;
import com.yc.picturematerial.R;
import com.yc.picturematerial.entity.PhotoEntity;
import com.yc.picturematerial.utils.BuildConfigUtils;
import com.yc.picturematerial.utils.CollectUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;

public class DetailsActivity extends BasisBaseActivity {

    private PhotoEntity photoEntity;
    private PhotoView photo;
    private TextView sc;
    private TextView xz;
    private TextView name;
    private String type;
    /**
     * Request code passed with the storage permission request in qx().
     */
    private int code=11010;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_details);
        // FLAG_SECURE blocks screenshots of this window and blanks it in screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        photo = findViewById(R.id.iv_details_photo);
        sc = findViewById(R.id.tv_details_sc);
        xz = findViewById(R.id.tv_details_xz);
        name = findViewById(R.id.tv_details_name);
        // The launching intent must carry "data". If it is null, reading photoEntity.url below
        // throws.
        photoEntity = (PhotoEntity) getIntent().getSerializableExtra("data");
        type = getIntent().getStringExtra("type");

        RequestOptions options = RequestOptions.errorOf(R.drawable.error_img)
                .placeholder(R.drawable.zwt).dontAnimate();
        // Loads the full-size url, showing zwt while loading and error_img on failure.
        Glide.with(this).load(photoEntity.url).apply(options).into(photo);
    }

    @Override
    protected void initData() {
        // On Oppo builds the wallpaper button is hidden, so its click handler set below cannot be
        // reached.
        if(BuildConfigUtils.isOppo()){
            findViewById(R.id.tv_details_bz).setVisibility(View.GONE);
        }
        name.setText(photoEntity.name);
        xz.setOnClickListener(this);
        sc.setOnClickListener(this);
        findViewById(R.id.tv_details_fx).setOnClickListener(this);
        findViewById(R.id.tv_details_bz).setOnClickListener(this);
        setCollect();

    }

    //保存图片路径
    private String savePath;

    /**
     * Returns true only when both storage permissions are held. When it returns false, save()
     * exits without calling its listener, so the caller gets neither success nor error.
     */
    private boolean qx() {
        if (PermissionUtils.isPermission(DetailsActivity.this,"", new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, code)) {
            return true;
        }
        return false;
    }

    /**
     * Shows the loading layer and downloads the full image. It decodes the image, inserts it into
     * MediaStore and stores the returned path. Every exit path removes the loading layer and calls
     * the listener exactly once.
     */
    private void save(BaseHttpListener listener) {
        if(!qx())return;
        showLoadLayout();
        OkhttpManager.getInstance().downLoadImage(photoEntity.url, new OkhttpManager.Func3() {
            @Override
            public void onResponse(InputStream is) {
                Bitmap bitmap = readInputStreamToBitmap(is);
                // A null bitmap means the bytes were not a decodable image or reading failed.
                if (bitmap==null){
                    removeLoadLayout();
                    listener.error("");
                    return;
                }
                //把bitmap对象插入到相册,返回保存后图片的地址
                savePath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, System.currentTimeMillis()+".jpg", "description");
                if (savePath==null){
                    removeLoadLayout();
                    listener.error("");
                    return;
                }
                // Setting isDownload before setDownload makes the label switch to "已下载". savePath,
                // now non-empty, is what later clicks check to skip a second download.
                isDownload=true;
                setDownload();
                listener.success("");
                removeLoadLayout();
            }

            @Override
            public void onErr(Call call, IOException e) {
                removeLoadLayout();
                listener.error("");
            }
        });
    }

    // 将InputStream转换为Bitmap
    public static Bitmap readInputStreamToBitmap(InputStream inputStream) {
        // Copies the stream into memory in 1024-byte chunks until read returns -1, then decodes
        // the whole array. The input stream itself is left open. decodeByteArray returns null for
        // data that is not an image.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int bytesRead;
        try {
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            byte[] bytes = outputStream.toByteArray();
            // 关闭流
            outputStream.close();
            // 将byte数组转换为Bitmap
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when reading the stream throws IOException.
        return null;
    }

    private boolean isDownload=false;
    private void setDownload() {
        // Posting to the view queues the update on the main thread, so the label can change from
        // the download callback no matter which thread delivers it.
        xz.post(() -> {
            if (isDownload) {
                xz.setText("已下载");
                DrawableUtil.drawableTop(xz, R.drawable.xiazai_s);
            }else{
                xz.setText("下载");
                DrawableUtil.drawableTop(xz, R.drawable.xiazai);
            }
        });
    }

    private void setCollect() {
        // Reflects the stored collect state for this type and entity in the button's text and
        // icon.
        if(CollectUtils.isCollect(type, photoEntity)){
            sc.setText("已收藏");
            DrawableUtil.drawableTop(sc, R.drawable.xq_shoucang_s);
        }else{
            sc.setText("收藏");
            DrawableUtil.drawableTop(sc, R.drawable.xq_shoucang);
        }
    }

    private void setBz() {

        // Downloads first if nothing is saved yet, and applies the wallpaper only after the save
        // succeeds.
        if(DataUtils.isEmpty(savePath) ){//还没有下载
            save( new BaseHttpListener() {

                @Override
                public void success(Object o) {
                    setBz2();
                }

                @Override
                public void error(String s) {
                    Toaster.toast("下载失败");
                }
            });
        }else{
            setBz2();
        }
    }

    private void setBz2() {
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
            // Decodes the saved gallery entry from savePath. Any exception during decoding or
            // setting reports failure.
            wallpaperManager.setBitmap(BitmapUtils.getBitmap(savePath));
            Toaster.toast("设置壁纸成功");
        } catch (Exception e) {
            e.printStackTrace();
            Toaster.toast("设置壁纸失败");
        }
    }

    private void setXz() {
        // If the picture was already saved, this reports success again without downloading.
        if(DataUtils.isEmpty(savePath)) {
            save(new BaseHttpListener() {

                @Override
                public void success(Object o) {
                    Toaster.toast("下载成功");
                }

                @Override
                public void error(String s) {
                    Toaster.toast("下载失败");
                }
            });
        }else{
            Toaster.toast("下载成功");
        }
    }

    private void setShare() {
        if(DataUtils.isEmpty(savePath)) {
            save(new BaseHttpListener() {

                @Override
                public void success(Object o) {
                    // Runs after save() has set savePath, so the shared file is the gallery entry
                    // just created.
                    SystemShareUtils.shareFile(savePath);
                }

                @Override
                public void error(String s) {
                    Toaster.toast("下载失败");
                }
            });
        }else{
            SystemShareUtils.shareFile(savePath);
        }
    }

    @Override
    public void baseClick(View v) {
        // Receives clicks for the four buttons registered in initData.
        int i = v.getId();
        if (i == R.id.tv_details_bz) {
            setBz();
        } else if (i == R.id.tv_details_fx) {
            setShare();
        } else if (i == R.id.tv_details_sc) {
            // Toggles the collect state: an uncollected picture is added, a collected one is
            // deleted. The label is refreshed afterward.
            if(!CollectUtils.isCollect(type,photoEntity)){
                CollectUtils.add(type,photoEntity);
            }else{
                CollectUtils.delete(type,photoEntity);
            }
            setCollect();
        } else if (i == R.id.tv_details_xz) {
            setXz();
        }
    }
}
