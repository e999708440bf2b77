/*
 * Lets a user pick a VIP plan, pay with Alipay or WeChat Pay, and see their current VIP status.
 * mData, index, payType, typeListener, adapter and the pay views are fields inherited from
 * BasisVipActivity. This class fills them with the layout views, a listener that hands order data
 * to ZFBPay or WeChatPay, and a grid adapter that draws each plan. initData shows the cached user
 * at once and refreshes it from the server, and a login event reloads it. Leaving without VIP
 * first shows a retention dialog whose confirm button closes the screen.
 */
package com.yc.picturematerial.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.basis.base.CommonAdapter;
import com.yc.basis.base.ViewHolder;
import com.yc.basis.dialog.BaseDialogListener;
import com.yc.basis.dialog.VipKeepDialog;
import com.yc.basis.entity.LoginEventEntity;
import com.yc.basis.entity.User;
import com.yc.basis.entity.VipEntity;
import com.yc.basis.entity.WeChatPayEntity;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.response.HttpCommon;
import com.yc.basis.http.response.HttpVip;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.Toaster;
import com.yc.picturematerial.R;
import com.yc.picturematerial.dialog.LoginDialog;
import com.yc.picturematerial.pay.WeChatPay;
import com.yc.picturematerial.pay.ZFBPay;
import com.yc.picturematerial.utils.BuildConfigUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipActivity extends BasisVipActivity {

    private TextView vipName, time;
    private GridView gv;

    private User user;

    /**
     * The retention dialog that back shows to non-VIP users. Confirming it finishes the activity.
     */
    private VipKeepDialog dialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_vip);

        // Every callback removes the loading layout, so it is cleared whichever pay channel
        // answers, or when the order request fails.
        typeListener = new HttpVip.PayTypeListener() {
            @Override
            public void weChat(WeChatPayEntity data) {
                WeChatPay.pay(VipActivity.this, data);
                removeLoadLayout();
            }

            @Override
            public void aliPay(String data) {
                ZFBPay.startAlipay(VipActivity.this, data);
                removeLoadLayout();
            }

            @Override
            public void error() {
                removeLoadLayout();
            }
        };

        vipName = findViewById(R.id.tv_vip_name);
        time = findViewById(R.id.tv_vip_time);
        zfbZf = findViewById(R.id.tv_vip_zfb);
        wxZf = findViewById(R.id.tv_vip_wx);
        wxZfLayout = findViewById(R.id.fl_vip_wx);
        zfbZfLayout = findViewById(R.id.fl_vip_zfb);
        gv = findViewById(R.id.gv_vip);

        // Each cell reads index and payType when it is bound, so a new selection or pay type only
        // appears once the grid is redrawn.
        adapter = new CommonAdapter<VipEntity>(this, mData, R.layout.activity_vip_item) {
            @Override
            public void convert(ViewHolder holder, VipEntity data, int position) {
                View container = holder.getView(R.id.ll_vip_item);
                TextView vipName = holder.getView(R.id.tv_vip_item_name);
                TextView zfbMoney = holder.getView(R.id.tv_vip_item_zfb);
                TextView wxMoney = holder.getView(R.id.tv_vip_item_wx);
                ImageView iv = holder.getView(R.id.iv_vip_tj);

                container.setSelected(position == index);
                vipName.setText(data.name);
                zfbMoney.setText(DataUtils.getYuan() + data.zfbMoney);
                wxMoney.setText(DataUtils.getYuan() + data.wxMoney);

                zfbMoney.setVisibility(payType.isZfbPay ? View.VISIBLE : View.GONE);
                // When BuildConfigUtils.isHuaWei() is true, the WeChat price is hidden whatever
                // payType says. Otherwise each price shows only when its channel is enabled.
                if (BuildConfigUtils.isHuaWei()) {
                    wxMoney.setVisibility(View.GONE);
                } else {
                    wxMoney.setVisibility(payType.isWxPay ? View.VISIBLE : View.GONE);
                }
                // Binding the plan whose id equals the user's vipId also writes that plan's name
                // into the screen header, so the header is only set once that cell is drawn.
                if (user != null && !DataUtils.isEmpty(user.vipId)) {
                    if (user.vipId.equals(data.id)) {
                        VipActivity.this.vipName.setText(data.name);
                    }
                }
                // The badge image appears only on the last plan in the list.
                if (position == mData.size() - 1) {
                    iv.setVisibility(View.VISIBLE);
                } else {
                    iv.setVisibility(View.GONE);
                }
            }
        };
        gv.setAdapter(adapter);

        // The tapped grid position becomes the selected plan through the inherited setIndex.
        gv.setOnItemClickListener((parent, view, position, id) -> setIndex(position));

        dialog = new VipKeepDialog(this);
        dialog.setBaseDialogListener(new BaseDialogListener() {
            @Override
            public void ok(Object object) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // With no login, the login dialog is shown and the status text stays unset until the login
        // event arrives.
        if (!SPUtils.isLogin()) {
            LoginDialog.login(this);
        } else {
            user = SPUtils.getUser();
            // The cached user is shown at once and read again from SPUtils after getUserInfo
            // succeeds. On error, the cached text stays.
            setTimeText(user, time);

            HttpCommon.getUserInfo(new BaseHttpListener() {
                @Override
                public void success(Object data) {
                    user = SPUtils.getUser();
                    setTimeText(user, time);
                }

                @Override
                public void error(String message) {

                }
            });
        }
        // The header back button goes through the same retention check as the system back key.
        backLayout.setOnClickListener(view -> back());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEventEntity event) {
        // Flag "1" marks a successful login and reloads the user. On any other flag the previous
        // user, possibly null, is kept, and setTimeText then shows the upgrade prompt.
        if ("1".equals(event.flag)) {
            Toaster.toast("登录成功");
            user = SPUtils.getUser();
        } else {
            Toaster.toast("登录失败");
        }
        setTimeText(user, time);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Non-VIP users see the retention dialog instead of leaving, while VIP users leave directly.
     */
    private void back() {
        if (!SPUtils.isVip()) {
            dialog.myShow();
        } else {
            finish();
        }
    }

    /**
     * The expiry text is shown only for a non-null VIP user. A null or non-VIP user gets the
     * upgrade prompt.
     */
    protected void setTimeText(User user, TextView time) {
        if (user != null && user.isVip) {
            time.setText("到期时间:" + user.timeText);
        } else {
            time.setText("开通VIP解锁所有功能与资源。");
        }
    }

    @Override
    public void baseClick(View v) {
    }

    /**
     * Overrides the base class hook by opening the same LoginDialog that initData uses.
     */
    @Override
    protected void login() {
        LoginDialog.login(this);
    }
}
