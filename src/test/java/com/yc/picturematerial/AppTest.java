/*
 * Sets up one mock picture server per JVM, shared by every test class through static state, and
 * points the app at it through a system property. Page contents are built from each request's
 * form, so tests can predict every tag. The fail flag and the "missing" path let tests provoke
 * errors. The helpers drive the main looper, read the newest toast and store a logged-in user.
 */
package com.yc.picturematerial;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yc.basis.entity.User;
import com.yc.basis.utils.SPUtils;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Base of the tests: one local picture API for the run, set as picture.api before the app reads
 * it. Page p (1 to 3) of class c holds ten pictures tagged c{c}p{p}k{key}#{i}; the key "none"
 * finds nothing; while fail is set every list request answers code 0; a picture whose path holds
 * "missing" answers 404, any other a small PNG.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final MockWebServer server = new MockWebServer();
    /**
     * Volatile because tests set it on the test thread while the dispatcher reads it on the
     * server's threads.
     */
    static volatile boolean fail;
    private static final byte[] PNG;

    static {
        try {
            // The path is read relative to the working directory, so tests must run from the
            // module root. Any I/O failure aborts class initialization and so every test.
            PNG = Files.readAllBytes(Paths.get("src/main/res/drawable/zwt.png"));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Hides the server's per-request info logging.
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Image requests are answered first, so fail never affects pictures, only list
                // requests.
                if (request.getPath().endsWith(".png")) {
                    return request.getPath().contains("missing") ? new MockResponse().setResponseCode(404)
                            : new MockResponse().setBody(new Buffer().write(PNG));
                }
                if (fail) return new MockResponse().setBody("{\"code\":0,\"msg\":\"服务器错误\"}");
                // The body is form-encoded, and prefixing a dummy URL lets HttpUrl parse it as a
                // query string. For example, a body of "page=2&class_id=1" gives page 2 and class
                // 1.
                HttpUrl form = HttpUrl.get("http://form/?" + request.getBody().readUtf8());
                int page = Integer.parseInt(form.queryParameter("page"));
                // A missing key counts as empty, which gives tags such as c1p1k#0.
                String key = form.queryParameter("key") == null ? "" : form.queryParameter("key");
                StringBuilder data = new StringBuilder();
                // Pages above 3 and the key "none" both produce an empty data array.
                for (int i = 0; i < 10 && page <= 3 && !key.equals("none"); i++) {
                    String tag = "c" + form.queryParameter("class_id") + "p" + page + "k" + key + "#" + i;
                    // A '#' would start a URL fragment, so it becomes '-' in the image path. For
                    // example, tag c1p2k#9 is served from /c1p2k-9.png.
                    String url = server.url("/" + tag.replace("#", "-") + ".png").toString();
                    data.append(i == 0 ? "" : ",").append("{\"small_image\":\"" + url + "\",\"image\":\"" + url + "\",\"tag\":\"" + tag + "\"}");
                }
                return new MockResponse().setBody("{\"code\":1,\"msg\":\"\",\"info\":{\"data\":[" + data + "]}}");
            }
        });
        // The property is set last, once the dispatcher is in place.
        System.setProperty("picture.api", server.url("/api/v1/").toString());
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    static void waitFor(BooleanSupplier condition) {
        // Each round moves the looper clock forward 50 ms and also sleeps 50 ms of real time so
        // other threads can run. After 100 rounds, the final assertion fails the test if the
        // condition still does not hold.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    static String toast() {
        // Idling first lets pending toast posts run. The result is null if no toast has been
        // shown.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Writes a token and a user straight into SPUtils storage with no server call, so later checks
     * see a login with the given VIP flag.
     */
    static void login(boolean vip) {
        SPUtils.setToken("token");
        User user = new User();
        user.name = "13800000000";
        user.isVip = vip;
        SPUtils.setUser(user);
    }
}
