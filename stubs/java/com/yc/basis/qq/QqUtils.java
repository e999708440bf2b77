/* Stand-in for the QQ sign-in of the maker's base library com.yc.basis (not available): QQ is not
 * installed here, so a login says so and posts a failed sign-in. */
package com.yc.basis.qq;

import android.app.Activity;

import com.yc.basis.entity.LoginEventEntity;
import com.yc.basis.utils.Toaster;

import org.greenrobot.eventbus.EventBus;

public class QqUtils {
    private static final QqUtils instance = new QqUtils();

    public static QqUtils getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        Toaster.toast("未安装QQ");
        EventBus.getDefault().post(new LoginEventEntity("0"));
    }
}
