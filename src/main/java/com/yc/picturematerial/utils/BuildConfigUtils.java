/*
 * Reports whether the app's packaged channel matches a given store while the current day is still
 * before a build-time cutoff.
 */
package com.yc.picturematerial.utils;

import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.channel.WalleChannelReader;
import com.yc.picturematerial.BuildConfig;
import com.yc.picturematerial.MyApp;

public class BuildConfigUtils {
    public static boolean isHuaWei() {
        return "huawei".equalsIgnoreCase(WalleChannelReader.getChannel(MyApp.context)) && isTime();
    }

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(WalleChannelReader.getChannel(MyApp.context)) && isTime();
    }

    /**
     * Formats the current time as yyyyMMdd and parses it as an int, so day numbers compare in
     * calendar order against BuildConfig.time; on the cutoff day itself the result is already
     * false.
     */
    public static boolean isTime(){
        return DataUtils.StrToInt(DataUtils.timeToData(System.currentTimeMillis(), "yyyyMMdd")) < BuildConfig.time;
    }
}
