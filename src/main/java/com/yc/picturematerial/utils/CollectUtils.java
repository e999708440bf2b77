/*
 * Keeps per-type lists of PhotoEntity in the "Collect" SharedPreferences file as a Gson JSON
 * array. Every change reads the whole list through get, edits it in memory and rewrites it whole.
 * Membership is decided by PhotoEntity's equals through List.contains and remove.
 */
package com.yc.picturematerial.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yc.basis.entrance.MyApplication;
import com.yc.basis.utils.DataUtils;
import com.yc.picturematerial.entity.PhotoEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CollectUtils {
    /**
     * One editor is shared by every write; apply stores each change asynchronously.
     */
    private static SharedPreferences sp = MyApplication.context.getSharedPreferences("Collect", Context.MODE_PRIVATE);
    private static SharedPreferences.Editor editor = sp.edit();

    /**
     * 增加收藏数据(避免重复添加)
     */
    public static void add(String type, PhotoEntity entity) {
        List<PhotoEntity> list = get(type);
        if (!list.contains(entity)) {
            list.add(entity);
        }
        // The list is written back even when the entity was already present.
        add(type, list);
    }

    private static void add(String type, List<PhotoEntity> list) {
        String jsonString = new Gson().toJson(list);
        // The key is "data" followed by the type, so type "1" is stored under "data1".
        editor.putString("data"+type, jsonString);
        editor.apply();
    }

    public static void delete(String type, PhotoEntity entity) {
        List<PhotoEntity> list = get(type);
        // Removes only the first equal entry, and does nothing when none matches.
        list.remove(entity);
        add(type, list);
    }

    /**
     * 获取收藏列表
     */
    public static List<PhotoEntity> get(String type) {
        List<PhotoEntity> list;
        try {
            String jsonString = sp.getString("data"+type, "");
            // A missing key comes back as the "" default and becomes an empty list.
            if (DataUtils.isEmpty(jsonString)) {
                list = new ArrayList<>();
            } else {
                Type listType = new TypeToken<ArrayList<PhotoEntity>>() {
                }.getType();
                list = new Gson().fromJson(jsonString, listType);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Unreadable JSON also yields an empty list, so the next add overwrites the stored
            // value.
            list = new ArrayList<>();
        }
        return list;
    }

    public static boolean isCollect(String type, PhotoEntity entity) {
        return get(type).contains(entity);
    }
}
