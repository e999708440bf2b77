/*
 * Shows VIP plans fetched from the server and starts an order for the chosen one. initData hides
 * the payment layouts the server has not enabled, fills mData asynchronously and binds both pay
 * buttons to pay. pay sends users without a login to the subclass's login and otherwise orders
 * mData at index, with typeListener handling the response. A payment outcome posted on EventBus is
 * shown as a toast, and on success the activity is rebuilt. The EventBus registration in initData
 * is paired with unregistering in onDestroy.
 */
package com.yc.picturematerial.ui;

import android.view.View;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.base.CommonAdapter;
import com.yc.basis.entity.PayEntity;
import com.yc.basis.entity.PayTypeEntity;
import com.yc.basis.entity.VipEntity;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.response.HttpVip;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.Toaster;
import com.yc.picturematerial.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The plans and payment of the VIP screen. The subclass finds the views and sets the adapter and
 * typeListener in initView; initData loads the plans and wires the two pay buttons.
 */
public abstract class BasisVipActivity extends BasisBaseActivity {
    protected HttpVip.PayTypeListener typeListener;
    protected View zfbZf, wxZf, wxZfLayout, zfbZfLayout, backLayout;
    protected CommonAdapter<VipEntity> adapter;
    protected List<VipEntity> mData = new ArrayList<>();
    protected PayTypeEntity payType = new PayTypeEntity();
    // the selected plan
    protected int index = 0;

    /**
     * Callers must pass a position inside mData, since pay later reads mData.get(index) without a
     * check.
     */
    protected void setIndex(int index) {
        this.index = index;
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        backLayout = findViewById(R.id.iv_vip_back);
        // This replaces the default entity from the field initializer, so the two layouts follow
        // the value HttpVip returns.
        payType = HttpVip.getPayType();
        wxZfLayout.setVisibility(payType.isWxPay ? View.VISIBLE : View.GONE);
        zfbZfLayout.setVisibility(payType.isZfbPay ? View.VISIBLE : View.GONE);
        HttpVip.getVipList(new BaseHttpListener() {
            @Override
            public void success(Object data) {
                // Clearing before adding keeps the list from doubling if the plans arrive again.
                mData.clear();
                mData.addAll((List<VipEntity>) data);
                adapter.notifyDataSetChanged();
            }

            // A failed load is ignored, and the list keeps whatever it held before, which is
            // nothing on first load.
            @Override
            public void error(String message) {
            }
        });
        wxZf.setOnClickListener(v -> pay(true));
        zfbZf.setOnClickListener(v -> pay(false));
    }

    /**
     * Without a login, only the login flow starts and no order is made. Otherwise the loading
     * layout is shown before the order request goes out, and weChat picks between the two payment
     * methods.
     */
    private void pay(boolean weChat) {
        if (!SPUtils.isLogin()) {
            login();
            return;
        }
        showLoadLayout();
        HttpVip.order(mData.get(index), weChat, typeListener);
    }

    /**
     * MAIN mode runs the toast and recreate on the UI thread whatever thread posts the event. Only
     * the exact success message triggers recreate, and any other message is only shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEntity event) {
        Toaster.toast(event.msg);
        if ("支付成功".equals(event.msg)) {
            // initData reads the user again
            recreate();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected abstract void login();
}
