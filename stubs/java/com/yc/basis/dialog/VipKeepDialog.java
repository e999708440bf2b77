/* Stand-in for the maker's base library com.yc.basis (not available): asks a non-VIP user who leaves the VIP screen to stay; its confirm calls the listener. */
package com.yc.basis.dialog;

import android.content.Context;

public class VipKeepDialog extends CommonDialog {
    public VipKeepDialog(Context context) {
        super(context);
        setDesc("开通VIP即可使用全部图片素材，确定要离开吗？");
        setOk("残忍离开");
    }
}
