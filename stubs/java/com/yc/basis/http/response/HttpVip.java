/* Stand-in for the billing service of the maker's base library com.yc.basis (not available): a
 * plan list and pay types of its own; an order is created unpaid and no user is ever made VIP. */
package com.yc.basis.http.response;

import com.yc.basis.entity.PayTypeEntity;
import com.yc.basis.entity.VipEntity;
import com.yc.basis.entity.WeChatPayEntity;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.BasisInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

public class HttpVip {
    public interface PayTypeListener {
        void weChat(WeChatPayEntity data);

        void aliPay(String data);

        void error();
    }

    public static void getVipList(BaseHttpListener listener) {
        listener.success(new ArrayList<>(Arrays.asList(
                new VipEntity("1", "月度会员", "18", "18"),
                new VipEntity("2", "年度会员", "68", "68"),
                new VipEntity("3", "永久会员", "98", "98"))));
    }

    public static PayTypeEntity getPayType() {
        PayTypeEntity type = new PayTypeEntity();
        type.isWxPay = true;
        type.isZfbPay = true;
        return type;
    }

    public static void order(VipEntity vip, boolean weChat, PayTypeListener listener) {
        String orderId = vip.id + "-" + System.currentTimeMillis();
        if (weChat) {
            WeChatPayEntity order = new WeChatPayEntity();
            order.appId = BasisInfo.getWxId();
            order.prepayId = orderId;
            order.nonceStr = UUID.randomUUID().toString();
            order.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            order.packageValue = "Sign=WXPay";
            listener.weChat(order);
        } else {
            listener.aliPay("out_trade_no=" + orderId + "&total_amount=" + vip.zfbMoney + "&subject=" + vip.name);
        }
    }
}
