/* Stand-in for the maker's base library com.yc.basis (not available): the me page. It shows the user and the VIP
 * text on resume and after each sign-in; its login button signs out when signed in. */
package com.yc.basis.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.basis.R;
import com.yc.basis.base.BaseFragment;
import com.yc.basis.entity.LoginEventEntity;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.channel.WalleChannelReader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class MeBasisFragment extends BaseFragment {
    protected TextView userName, login, vip;
    protected ImageView userPhoto;
    protected View vipKg;
    private View bj;

    @Override
    protected int setLayout() {
        return R.layout.basis_fragment_me;
    }

    @Override
    protected void initView() {
        bj = findViewById(R.id.ll_me_bj);
        userPhoto = findViewById(R.id.iv_me_photo);
        userName = findViewById(R.id.tv_me_name);
        login = findViewById(R.id.tv_me_login);
        vip = findViewById(R.id.tv_me_vip);
        vipKg = findViewById(R.id.iv_me_vipkg);
        login.setOnClickListener(this);
        vip.setOnClickListener(this);
        vipKg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEventEntity event) {
        refresh();
    }

    private void refresh() {
        setUser();
        setVipText();
    }

    @Override
    public void baseClick(View v) {
        if (v == login) {
            if (SPUtils.isLogin()) {
                SPUtils.setToken("");
                SPUtils.setUser(null);
                refresh();
            } else {
                login();
            }
        } else if (v == vip) {
            startVipActivity();
        } else if (v == vipKg && SPUtils.isVip()) {
            SPUtils.setAd(!SPUtils.getAd());
            vipKg.setSelected(SPUtils.getAd());
        }
    }

    /** On the vivo channel the VIP centre is not offered. */
    protected void vivo() {
        if ("vivo".equalsIgnoreCase(WalleChannelReader.getChannel(getContext()))) {
            vip.setVisibility(View.GONE);
        }
    }

    /** Colours the header with the colour resource and sets its height in dp. */
    protected void setBjBg(int color, int heightDp) {
        bj.setBackgroundColor(getResources().getColor(color));
        bj.getLayoutParams().height = (int) (heightDp * getResources().getDisplayMetrics().density);
        bj.requestLayout();
    }

    protected abstract void setUser();

    protected abstract void setVipText();

    protected abstract void login();

    protected abstract void startVipActivity();
}
