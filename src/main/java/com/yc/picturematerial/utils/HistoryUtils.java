/*
 * Keeps one most-recent-first list of strings as JSON under key "data" in the "History"
 * SharedPreferences file. Adding an existing entry moves it to the front instead of duplicating
 * it.
 */
package com.yc.picturematerial.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yc.basis.entrance.MyApplication;
import com.yc.basis.utils.DataUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HistoryUtils {
    private static SharedPreferences sp = MyApplication.context.getSharedPreferences("History", Context.MODE_PRIVATE);
    private static SharedPreferences.Editor editor = sp.edit();

    /**
     * 增加历史记录(已存在则移到最前)
     */
    public static void add(String entity) {
        List<String> list = get();
        if (list.contains(entity)) {
            // For example, with [a, b, c] stored, adding c leaves [c, a, b].
            list.remove(entity);
        }
        list.add(0,entity);
        add(list);
    }

    /**
     * Replaces the stored list entirely with the given one.
     */
    public static void add(List<String> list) {
        String jsonString = new Gson().toJson(list);
        editor.putString("data", jsonString);
        editor.apply();
    }

    /**
     * 获取历史记录列表
     */
    public static List<String> get() {
        List<String> list;
        try {
            // An absent key or an empty string both produce an empty list.
            String jsonString = sp.getString("data", "");
            if (DataUtils.isEmpty(jsonString)) {
                list = new ArrayList<>();
            } else {
                Type listType = new TypeToken<ArrayList<String>>() {
                }.getType();
                list = new Gson().fromJson(jsonString, listType);
            }
        } catch (Exception e) {
            // Malformed JSON is logged and treated as no history.
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    public static void deleteAll(){
        // Clears by storing an empty string rather than removing the key; get reads that as an
        // empty list.
        editor.putString("data", "");
        editor.apply();
    }
}
