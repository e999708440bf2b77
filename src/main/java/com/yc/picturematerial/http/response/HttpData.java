/*
 * Requests one page of pictures for a category, optionally filtered by a keyword. It turns the
 * JSON reply into PhotoEntity objects and hands them to the caller's listener.
 */
package com.yc.picturematerial.http.response;

import com.yc.basis.http.BaseCallbackString;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.HttpBody;
import com.yc.basis.http.OkhttpManager;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.Toaster;
import com.yc.picturematerial.entity.PhotoEntity;
import com.yc.picturematerial.http.Url;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpData {

    //获取图片列表
    public static void imageList(String classId, String key, int page, BaseHttpListener listener) {
        HttpBody body = new HttpBody();
        body.add("class_id", classId);
        body.add("page",page);
        // The key parameter is sent only when non-empty, so a blank search fetches the unfiltered
        // category.
        if(!DataUtils.isEmpty(key)){
            body.add("key", key);
        }

        OkhttpManager.getInstance().post(Url.imageList, body.build(), new BaseCallbackString() {

            @Override
            public void success(String response) throws JSONException {

                JSONObject json = new JSONObject(response);
                // Expects the reply shaped as info.data holding an array. A missing level makes
                // getJSONObject or getJSONArray throw JSONException from this method.
                JSONArray array = json.getJSONObject("info").getJSONArray("data");
                List<PhotoEntity> list=new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);

                    PhotoEntity entity = new PhotoEntity();
                    // small_image becomes the thumbnail (image), image becomes the full-size url,
                    // and tag becomes the display name. An empty array yields an empty list, which
                    // still reaches success.
                    entity.image = DataUtils.getString(o,"small_image");
                    entity.url = DataUtils.getString(o,"image");
                    entity.name = DataUtils.getString(o,"tag");
                    list.add(entity);
                }
                listener.success(list);
            }

            @Override
            public void failure(String code, String error) {
                // Shows the server's error text, then signals failure with an empty message, so
                // callers cannot read the cause from the listener.
                Toaster.toast(error);
                listener.error("");
            }
        });
    }
}
