package com.yc.picturematerial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yc.basis.entity.LoginEventEntity;
import com.yc.basis.entity.User;
import com.yc.basis.utils.SPUtils;
import com.yc.picturematerial.dialog.LoginDialog;
import com.yc.picturematerial.ui.LoginActivity;
import com.yc.picturematerial.ui.MainActivity;
import com.yc.picturematerial.ui.VipActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Checks phone-login validation, the login dialog's choices from the me tab, logout, and the VIP
 * line with its ad switch. The test subscribes itself to EventBus around each test and keeps the
 * flag of the latest login event, so assertions can see what the screens posted. AppTest.login
 * stores a user directly, and a posted LoginEventEntity then lets the me tab refresh.
 */
public class LoginTest extends AppTest {
    /**
     * JUnit creates a new instance per test, so this starts null each time.
     */
    private String flag;

    @Subscribe
    public void onLogin(LoginEventEntity event) {
        flag = event.flag;
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        // Unregistering means a finished test's instance no longer receives events from later
        // tests.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void phoneLoginChecksItsInputThenSignsIn() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.et_login_phone);
        EditText code = activity.findViewById(R.id.et_login_yzm);
        TextView send = activity.findViewById(R.id.tv_login_send);
        // Ten digits are rejected by both send and login, and send stays enabled. The phone number
        // is checked before the code.
        phone.setText("1380000000");
        send.performClick();
        assertEquals("请输入正确的手机号", toast());
        assertTrue(send.isEnabled());
        activity.findViewById(R.id.tv_login_dl).performClick();
        assertEquals("请输入正确的手机号", toast());

        // Eleven digits are accepted, and send disables. Then a five-digit code is rejected, and
        // six digits still need the agreement.
        phone.setText("13800000000");
        send.performClick();
        assertEquals("发送成功", toast());
        assertFalse(send.isEnabled());
        code.setText("12345");
        activity.findViewById(R.id.tv_login_dl).performClick();
        assertEquals("请输入正确的验证码", toast());
        code.setText("123456");
        activity.findViewById(R.id.tv_login_dl).performClick();
        assertEquals("请先阅读和同意协议", toast());

        // Clicking the agreement stores the agree flag. Login then succeeds, finishes the
        // activity, posts flag "1" and stores the user.
        activity.findViewById(R.id.tv_login_xy).performClick();
        assertTrue(SPUtils.getAgree());
        activity.findViewById(R.id.tv_login_dl).performClick();
        assertEquals("登录成功", toast());
        assertTrue(activity.isFinishing());
        assertEquals("1", flag);
        assertEquals("13800000000", SPUtils.getUser().name);
    }

    @Test
    public void meTabFollowsLoginAndLogout() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tv_main_me).performClick();
        TextView name = activity.findViewById(R.id.tv_me_name);
        TextView login = activity.findViewById(R.id.tv_me_login);
        assertEquals("未登录", name.getText().toString());

        // Each option needs the dialog opened again. QQ posts flag "0" without logging in, WeChat
        // shows the not-installed toast because no WeChat app exists here, and phone opens
        // LoginActivity.
        login.performClick();
        LoginDialog dialog = (LoginDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_login_qq).performClick();
        assertEquals("0", flag);
        assertFalse(SPUtils.isLogin());
        login.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_login_wx).performClick();
        assertEquals("您还没有安装微信", toast());
        login.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_login_sj).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // After a user is stored, the posted flag "1" event must refresh the name and turn the
        // button into the logout action.
        login(false);
        EventBus.getDefault().post(new LoginEventEntity("1"));
        assertEquals("13800000000", name.getText().toString());
        assertEquals("退出登录", login.getText().toString());

        // While logged in, the same button logs out and resets the name.
        login.performClick();
        assertEquals("未登录", name.getText().toString());
        assertFalse(SPUtils.isLogin());
    }

    @Test
    public void meTabShowsVipExpiryAndItsAdSwitch() {
        login(true);
        User user = SPUtils.getUser();
        // The check compares only the start of the formatted date, so the last day digit may
        // differ with the time zone.
        user.time = 1736942400000L;
        SPUtils.setUser(user);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView vip = activity.findViewById(R.id.tv_me_vip);
        assertTrue(vip.getText().toString().startsWith("会员中心   到期时间:2025-01-1"));
        View ad = activity.findViewById(R.id.iv_me_vipkg);
        // The ad switch must change both the view's selection and the stored flag.
        ad.performClick();
        assertTrue(ad.isSelected() && SPUtils.getAd());
        vip.performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
