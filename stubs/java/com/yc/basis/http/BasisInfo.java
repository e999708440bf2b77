/* Stand-in for the maker's base library com.yc.basis (not available): the app's WeChat id and the addresses of
 * its user agreement and privacy policy, settings of this stand-in. */
package com.yc.basis.http;

import android.content.Intent;
import android.net.Uri;

import com.yc.basis.entrance.MyApplication;

public class BasisInfo {
    public static String wxId = "wx0000000000000000";
    public static String xyUrl = "https://app.picture-api.example/agreement.html";
    public static String zcUrl = "https://app.picture-api.example/privacy.html";

    public static String getWxId() {
        return wxId;
    }

    public static void startXY() {
        open(xyUrl);
    }

    public static void startZC() {
        open(zcUrl);
    }

    private static void open(String url) {
        MyApplication.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
