/*
 * Bottom-anchored, full-width dialog that offers QQ, WeChat or phone-number login, plus a cancel
 * button. Callers open it through login(context). Each button starts its login path and then
 * closes the dialog; cancel only closes it.
 */
package com.yc.picturematerial.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.yc.basis.dialog.BaseDialog;
import com.yc.basis.qq.QqUtils;
import com.yc.picturematerial.R;
import com.yc.picturematerial.pay.WeChatPay;
import com.yc.picturematerial.ui.LoginActivity;

public class LoginDialog extends BaseDialog implements View.OnClickListener {


    public LoginDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // 加载布局文件
        setContentView(R.layout.dialog_login);
        // 设置宽度为屏幕的宽度
        setWidth();
        // 设置底部显示
        setGravity(Gravity.BOTTOM);

        findViewById(R.id.iv_login_qq).setOnClickListener(this);
        findViewById(R.id.iv_login_wx).setOnClickListener(this);
        findViewById(R.id.iv_login_sj).setOnClickListener(this);
        findViewById(R.id.iv_dialog_cancel).setOnClickListener(this);

    }

    /**
     * Creates a fresh dialog on every call. Nothing stops several copies from stacking if this is
     * called repeatedly.
     */
    public static void login(Context context){
        new LoginDialog(context).myShow();
    }

    @Override
    public void onClick(View v) {


        switch (v.getId()){
            case R.id.iv_login_qq:
                // Casts the context to Activity. The dialog must be built from an Activity or this
                // choice throws ClassCastException.
                QqUtils.getInstance().login((Activity) context);
                myDismiss();
                break;
            case R.id.iv_login_wx:
                WeChatPay.weChatLogin(context);
                myDismiss();
                break;
            case R.id.iv_login_sj:
                // Opens the phone-number login screen from the dialog's context, then dismisses
                // the dialog.
                context.startActivity(new Intent(context, LoginActivity.class));
                myDismiss();
                break;
            case R.id.iv_dialog_cancel:
                myDismiss();
                break;
        }
    }
}
