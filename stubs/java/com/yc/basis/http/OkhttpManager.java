/* Stand-in for the maker's base library com.yc.basis (not available): HTTP on OkHttp. post answers on the main
 * thread, success on {"code":1}, failure(code, msg) otherwise and on network errors;
 * downLoadImage answers on OkHttp's worker thread. */
package com.yc.basis.http;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkhttpManager {
    private static final OkhttpManager instance = new OkhttpManager();
    private final OkHttpClient client = new OkHttpClient();

    public interface Func3 {
        void onResponse(InputStream is);

        void onErr(Call call, IOException e);
    }

    public static OkhttpManager getInstance() {
        return instance;
    }

    public void post(String url, RequestBody body, BaseCallbackString callback) {
        Handler main = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.failure("-1", "网络异常，请稍后重试"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                main.post(() -> answer(text, callback));
            }
        });
    }

    private static void answer(String text, BaseCallbackString callback) {
        try {
            JSONObject json = new JSONObject(text);
            if (json.optInt("code") == 1) {
                callback.success(text);
            } else {
                callback.failure(json.optString("code"), json.optString("msg"));
            }
        } catch (JSONException e) {
            callback.failure("-1", "数据异常");
        }
    }

    public void downLoadImage(String url, Func3 func) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                func.onErr(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (r.isSuccessful()) {
                        func.onResponse(r.body().byteStream());
                    } else {
                        func.onErr(call, new IOException("HTTP " + r.code()));
                    }
                }
            }
        });
    }
}
