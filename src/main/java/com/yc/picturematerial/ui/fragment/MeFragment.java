/*
 * Fills in the profile screen that MeBasisFragment lays out. setUser draws the header from the
 * stored session, setVipText shows VIP state and expiry, and the login and VIP entry points open
 * LoginDialog or VipActivity. Every value is read from SPUtils at call time, so each method
 * reflects whatever the stored session holds when it runs.
 */
package com.yc.picturematerial.ui.fragment;

import android.content.Intent;
import android.text.util.Linkify;
import android.widget.TextView;

import com.yc.basis.entity.User;
import com.yc.basis.ui.fragment.MeBasisFragment;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.GlideUtil;
import com.yc.basis.utils.SPUtils;
import com.yc.picturematerial.R;
import com.yc.picturematerial.dialog.LoginDialog;
import com.yc.picturematerial.ui.VipActivity;

public class MeFragment extends MeBasisFragment {

    @Override
    protected void setUser() {
        vivo();
        setBjBg(R.color.main_color, 190);
        userName.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        // An empty stored token counts as logged out. Otherwise the stored User supplies the photo
        // and name, and the button offers logging out.
        if (DataUtils.isEmpty(SPUtils.getToken())) {
            userPhoto.setImageResource(R.drawable.user_default);
            userName.setText("未登录");
            login.setText("登录");
        } else {
            //已经登录了
            User user = SPUtils.getUser();
            GlideUtil.userPhoto(user.photo, userPhoto);
            userName.setText(user.name);
            login.setText("退出登录");
        }
    }

    @Override
    protected void setVipText() {
        if (SPUtils.isVip()) {
            vipKg.setSelected(SPUtils.getAd());
            long time = SPUtils.getUser().time;
            // Only a stored time above 1000 is formatted as a yyyy-MM-dd expiry date; 1000 or less
            // shows the bare label.
            if (time > 1000) {
                vip.setText("会员中心   到期时间:" + DataUtils.timeToData(time, "yyyy-MM-dd"));
            } else {
                vip.setText("会员中心");
            }
        } else {
            vipKg.setSelected(false);
            vip.setText("会员中心");
        }
        TextView tv = findViewById(R.id.linkTv);
        Linkify.addLinks(tv, Linkify.ALL);

    }

    @Override
    protected void login() {
        // Nothing happens here when SPUtils already reports a login.
        if (!SPUtils.isLogin()) {
            LoginDialog.login(getActivity());
        }
    }

    @Override
    protected void startVipActivity() {
        startActivity(new Intent(getContext(), VipActivity.class));
    }

}
