/* Stand-in for the maker's base library com.yc.basis (not available): holds the application context. */
package com.yc.basis.entrance;

import android.app.Application;
import android.content.Context;

public class MyApplication {
    public static Context context;

    public static void init(Application application) {
        context = application;
    }
}
