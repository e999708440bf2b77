/*
 * Runs an Alipay payment on a background thread and reports the outcome as an EventBus PayEntity.
 * startAlipay stores the activity and order string in static fields and starts a thread, which
 * calls payV2. The blocking call's result map is then handed back through mHandler, which posts
 * success or failure.
 */
package com.yc.picturematerial.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.yc.basis.entity.PayEntity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ZFBPay {

    private static final int SDK_PAY_FLAG = 1001;

    private static String orderInfo = "";
    private static Activity myActivity = null;

    public static void startAlipay(Activity activity,String str) {
        myActivity = activity;
        orderInfo = str;
        // A new thread is needed because payV2 blocks until the payment flow finishes.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Reads the static fields when it runs. A second startAlipay call made before this reads them
     * replaces both values.
     */
    private static Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            PayTask alipay = new PayTask(myActivity);

            Map<String, String> result = alipay.payV2(orderInfo, true);

            Message msg=new Message();
            msg.what=SDK_PAY_FLAG;
            msg.obj=result;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Created with the no-argument constructor, so messages are handled on the looper of the
     * thread that initialized this class.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==SDK_PAY_FLAG){
                @SuppressWarnings("unchecked")
                PayResult payResult=new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();

                String resultStatus = payResult.getResultStatus();
                // Only the status "9000" counts as success. Every other status, including a null
                // one, posts the failure event.
                if (TextUtils.equals(resultStatus, "9000")) {
                    EventBus.getDefault().post(new PayEntity("支付成功"));
                } else {
                    EventBus.getDefault().post(new PayEntity("支付失败"));
                }
            }
        }
    };
}
