/* Stand-in for the maker's base library com.yc.basis (not available): text, number and date helpers. */
package com.yc.basis.utils;

import android.graphics.Paint;
import android.widget.TextView;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DataUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isEmpty(TextView view) {
        return isEmpty(view.getText().toString());
    }

    public static int StrToInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static String timeToData(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** The value of key as text, "" when it is missing or null. */
    public static String getString(JSONObject object, String key) {
        return object.isNull(key) ? "" : object.optString(key);
    }

    /** Draws the text bolder by a stroke of the given width; 0 draws it plain. */
    public static void textMedium(TextView view, float width) {
        view.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        view.getPaint().setStrokeWidth(width);
        view.invalidate();
    }

    public static String getYuan() {
        return "¥";
    }
}
