/*
 * Sends payment and login requests to the installed WeChat app through its SDK. Both public
 * methods first get a registered API handle from the private helper. When WeChat is missing, that
 * helper has already shown a toast and returns null, and the caller then sends nothing. pay copies
 * the server-built order into a PayReq, and weChatLogin asks for the user-info scope with a fixed
 * state. Neither method returns the outcome.
 */
package com.yc.picturematerial.pay;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yc.basis.entity.WeChatPayEntity;
import com.yc.basis.http.BasisInfo;
import com.yc.basis.utils.Toaster;

/**
 * WeChat pay and WeChat login through the WeChat SDK; the answers come back to WXPayEntryActivity.
 */
public class WeChatPay {

    /**
     * Each field is copied unchanged from the order data, and nothing is signed or checked here,
     * so the server must supply a complete, signed order.
     */
    public static void pay(Activity activity, WeChatPayEntity data) {
        IWXAPI api = api(activity);
        if (api == null) return;
        PayReq req = new PayReq();
        req.appId = data.appId;
        req.partnerId = data.partnerId;
        req.prepayId = data.prepayId;
        req.nonceStr = data.nonceStr;
        req.timeStamp = data.timeStamp;
        req.packageValue = data.packageValue;
        req.sign = data.sign;
        api.sendReq(req);
    }

    public static void weChatLogin(Context context) {
        IWXAPI api = api(context);
        if (api == null) return;
        // The state value "login" is sent with the request exactly as written here.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        api.sendReq(req);
    }

    // null, after telling the user, when WeChat is not installed
    private static IWXAPI api(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, BasisInfo.getWxId(), true);
        if (!api.isWXAppInstalled()) {
            Toaster.toast("您还没有安装微信");
            return null;
        }
        // Registration comes only after the install check, so the app id is never registered when
        // WeChat is absent.
        api.registerApp(BasisInfo.getWxId());
        return api;
    }
}
