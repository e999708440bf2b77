/*
 * Robolectric tests of the VIP purchase screen and the WeChat pay result screen. Each test builds
 * an activity through setup(), drives it with clicks, back presses or a pay response, and then
 * checks what the user would see: row visibility and selection, the latest dialog, the latest
 * toast, or whether the activity is finishing. The AppTest helpers login, waitFor and toast supply
 * the sign-in state, the polling and the toast reading.
 */
package com.yc.picturematerial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.yc.basis.dialog.VipKeepDialog;
import com.yc.picturematerial.dialog.LoginDialog;
import com.yc.picturematerial.ui.VipActivity;
import com.yc.picturematerial.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class VipTest extends AppTest {
    @Test
    public void plansShowAndSelectionMoves() {
        login(false);
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        GridView plans = activity.findViewById(R.id.gv_vip);
        // The grid is polled rather than checked at once, and three rows match the three plans
        // that HttpVip.getVipList answers with.
        waitFor(() -> plans.getChildCount() == 3);
        assertEquals(View.VISIBLE, plans.getChildAt(2).findViewById(R.id.iv_vip_tj).getVisibility());
        assertEquals(View.GONE, plans.getChildAt(0).findViewById(R.id.iv_vip_tj).getVisibility());
        assertTrue(plans.getChildAt(0).findViewById(R.id.ll_vip_item).isSelected());

        // Clicking the second row must move the selection to it, so the test polls for the new
        // selected state.
        plans.performItemClick(plans.getChildAt(1), 1, 1);
        waitFor(() -> plans.getChildAt(1).findViewById(R.id.ll_vip_item).isSelected());
        assertEquals("开通VIP解锁所有功能与资源。", ((android.widget.TextView) activity.findViewById(R.id.tv_vip_time)).getText().toString());
    }

    @Test
    public void loggedOutAsksForLogin() {
        Robolectric.buildActivity(VipActivity.class).setup().get().findViewById(R.id.tv_vip_zfb).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
    }

    @Test
    public void ordersEndUnpaid() {
        login(false);
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        // The WeChat result is read straight after the click, with no wait, while the Alipay
        // failure toast is polled for below. HttpVip.order never marks an order as paid.
        activity.findViewById(R.id.tv_vip_wx).performClick();
        assertEquals("您还没有安装微信", toast());
        activity.findViewById(R.id.tv_vip_zfb).performClick();
        waitFor(() -> "支付失败".equals(toast()));
    }

    @Test
    public void backAsNonVipShowsKeepDialogWhoseConfirmLeaves() {
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        activity.onBackPressed();
        // The cast fails with a ClassCastException if back opens any other dialog.
        VipKeepDialog dialog = (VipKeepDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_dialog_ok).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weChatPayResultIsReported() {
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // One PayResp is reused, and only errCode changes between the cancel, common-error and OK
        // cases.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        activity.onResp(resp);
        assertEquals("取消支付", toast());
        resp.errCode = BaseResp.ErrCode.ERR_COMM;
        activity.onResp(resp);
        assertEquals("支付失败", toast());
        // A VipActivity exists before the OK result is handled.
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        activity.onResp(resp);
        assertEquals("支付成功", toast());
        assertTrue(activity.isFinishing());
    }
}
