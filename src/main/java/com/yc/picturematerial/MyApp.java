/*
 * Keeps a static reference to the running application, then initializes the base library and
 * switches its logging off.
 */
package com.yc.picturematerial;

import android.app.Application;

import com.yc.basis.entrance.MyApplication;
import com.yc.basis.utils.MyLog;

public class MyApp extends Application {

    public static Application context=null;

    @Override
    public void onCreate() {
        super.onCreate();
        context=this;
        MyApplication.init(this);
        MyLog.close();
    }
}
