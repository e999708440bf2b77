/* Stand-in for the maker's base library com.yc.basis (not available): the stored sign-in, user and settings. */
package com.yc.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.yc.basis.entity.User;
import com.yc.basis.entrance.MyApplication;

public class SPUtils {
    private static SharedPreferences sp() {
        return MyApplication.context.getSharedPreferences("basis", Context.MODE_PRIVATE);
    }

    public static String getToken() {
        return sp().getString("token", "");
    }

    public static void setToken(String token) {
        sp().edit().putString("token", token).apply();
    }

    public static boolean isLogin() {
        return !DataUtils.isEmpty(getToken());
    }

    public static User getUser() {
        return new Gson().fromJson(sp().getString("user", ""), User.class);
    }

    public static void setUser(User user) {
        sp().edit().putString("user", new Gson().toJson(user)).apply();
    }

    public static boolean isVip() {
        User user = getUser();
        return user != null && user.isVip;
    }

    public static boolean getAd() {
        return sp().getBoolean("ad", false);
    }

    public static void setAd(boolean ad) {
        sp().edit().putBoolean("ad", ad).apply();
    }

    public static boolean getAgree() {
        return sp().getBoolean("agree", false);
    }

    public static void setAgree(boolean agree) {
        sp().edit().putBoolean("agree", agree).apply();
    }
}
