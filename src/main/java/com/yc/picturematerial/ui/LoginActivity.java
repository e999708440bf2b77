/*
 * Signs a user in with a phone number and an SMS code. initView binds the views and builds the
 * agreement sentence, and initData turns two words in it into tappable, colored links. Clicks on
 * the send button, the agreement text and the login button are handled in baseClick. The send
 * button requests a code and, on success, starts a 60-second countdown on itself. The agreement
 * text flips the stored agreement flag and its icon. The login button checks the inputs and calls
 * the mobile-login request, and the activity finishes only when that request succeeds.
 */
package com.yc.picturematerial.ui;

import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.BasisInfo;
import com.yc.basis.http.response.HttpCommon;
import com.yc.basis.utils.DrawableUtil;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.Toaster;
import com.yc.picturematerial.R;

public class LoginActivity extends BasisBaseActivity {

    private EditText phone, yzm;
    private TextView send, xy;
    /**
     * Holds only the most recently started countdown, which is the one onDestroy cancels.
     */
    private CountDownTimer timer;
    private String desc = "用户协议";
    private String desc2 = "隐私政策";
    /**
     * The full agreement sentence. initData finds both link words in it with indexOf, so it must
     * contain desc and desc2.
     */
    private String value;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);

        phone = findViewById(R.id.et_login_phone);
        yzm = findViewById(R.id.et_login_yzm);
        send = findViewById(R.id.tv_login_send);
        xy = findViewById(R.id.tv_login_xy);
        // The prefix is 7 characters, so with an app name of N characters desc starts at index
        // 7+N. desc2 then starts at 12+N: the 4 characters of desc plus the one-character joiner.
        value = "我已阅读并同意" + getString(R.string.app_name) + desc + "与" + desc2;
        send.setOnClickListener(this);
        xy.setOnClickListener(this);
        findViewById(R.id.tv_login_dl).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // indexOf returns the first match, so if the app name itself contained desc, the link
        // would land inside the name.
        int left = value.indexOf(desc);
        int left2 = value.indexOf(desc2);
        //描述字体
        SpannableString msp = new SpannableString(value);
        // The first link calls BasisInfo.startXY and covers exactly the 4 characters of desc.
        msp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

                // xy also carries the click listener that toggles the agreement flag. It is
                // disabled while the link is handled and re-enabled 200 ms later through its
                // message queue.
                xy.setEnabled(false);
                BasisInfo.startXY();
                xy.postDelayed(() -> xy.setEnabled(true), 200);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The underline is removed. The link color comes from the ForegroundColorSpan set
                // below.
                ds.setUnderlineText(false);
            }
        }, left, left + desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Same pattern for desc2, which calls BasisInfo.startZC instead.
        msp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                xy.setEnabled(false);
                BasisInfo.startZC();
                xy.postDelayed(() -> xy.setEnabled(true), 200);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, left2, left2 + desc2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置指定位置textview的字体颜色
        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), left, left + desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), left2, left2 + desc2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Setting the spannable text alone does not make the spans react. The movement method set
        // below is what routes touches to the ClickableSpans.
        xy.setText(msp);
        //点击时不显示高亮背景
        xy.setHighlightColor(getResources().getColor(R.color.color_00000000));
        //开始响应点击事件
        xy.setMovementMethod(LinkMovementMethod.getInstance());

        // The agreement flag is written false before it is read. The left icon then follows the
        // flag: login_y when it is set, login_n otherwise.
        SPUtils.setAgree(false);
        if (SPUtils.getAgree()) {
            DrawableUtil.drawableLeft(xy, R.drawable.login_y);
        } else {
            DrawableUtil.drawableLeft(xy, R.drawable.login_n);
        }
    }

    /**
     * Counts down 60 s in 1 s ticks. The button stays disabled and shows the whole seconds left,
     * e.g. 45,500 ms remaining shows "45S". onFinish re-enables it with its label.
     */
    private void time() {
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                send.setEnabled(false);
                send.setText(millisUntilFinished / 1000 + "S");
            }

            @Override
            public void onFinish() {
                send.setEnabled(true);
                send.setText("获取");
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from touching the send button after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void baseClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_dl:
                // Only the length is checked, so any 11-character input passes. The number is
                // checked first, then the 6-character code, then the agreement, and only the first
                // failure is reported.
                if (phone.getText().toString().length() != 11) {
                    Toaster.toast("请输入正确的手机号");
                    return;
                }
                if (yzm.getText().toString().length() != 6) {
                    Toaster.toast("请输入正确的验证码");
                    return;
                }
                if (!SPUtils.getAgree()) {
                    Toaster.toast("请先阅读和同意协议");
                    return;
                }
                // Both callbacks remove the loading layout, so it never outlives the request. The
                // error message is not shown here.
                showLoadLayout();
                HttpCommon.mobileLogin(phone.getText().toString(), yzm.getText().toString(), new BaseHttpListener() {
                    @Override
                    public void success(Object o) {
                        Toaster.toast("登录成功");
                        // finish is called only on success, so a failed login leaves the user on
                        // this screen to retry.
                        finish();
                        removeLoadLayout();
                    }

                    @Override
                    public void error(String message) {
                        removeLoadLayout();
                    }
                });
                break;
            case R.id.tv_login_send:
                if (phone.getText().toString().length() != 11) {
                    Toaster.toast("请输入正确的手机号");
                    return;
                }
                showLoadLayout();
                HttpCommon.sms(phone.getText().toString(), new BaseHttpListener() {
                    @Override
                    public void success(Object o) {
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the button usable.
                        time();
                        Toaster.toast("发送成功");
                        removeLoadLayout();
                    }

                    @Override
                    public void error(String message) {
                        removeLoadLayout();
                    }
                });
                break;
            case R.id.tv_login_xy:
                // Each tap flips the stored flag and swaps the icon to match. The login branch
                // checks this flag.
                if (SPUtils.getAgree()) {
                    DrawableUtil.drawableLeft(xy, R.drawable.login_n);
                    SPUtils.setAgree(false);
                } else {
                    DrawableUtil.drawableLeft(xy, R.drawable.login_y);
                    SPUtils.setAgree(true);
                }
                break;
            default:
                break;
        }
    }

}
