/* Stand-in for the sign-in service of the maker's base library com.yc.basis (not available): a code
 * is always sent; a phone login signs in a user named after the phone, who is not VIP. */
package com.yc.basis.http.response;

import com.yc.basis.entity.LoginEventEntity;
import com.yc.basis.entity.User;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

public class HttpCommon {
    public static void sms(String phone, BaseHttpListener listener) {
        listener.success(phone);
    }

    public static void mobileLogin(String phone, String code, BaseHttpListener listener) {
        User user = new User();
        user.name = phone;
        SPUtils.setToken(UUID.randomUUID().toString());
        SPUtils.setUser(user);
        EventBus.getDefault().post(new LoginEventEntity("1"));
        listener.success(user);
    }

    public static void getUserInfo(BaseHttpListener listener) {
        listener.success(SPUtils.getUser());
    }
}
