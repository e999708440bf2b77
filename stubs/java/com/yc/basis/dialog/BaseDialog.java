/* Stand-in for the maker's base library com.yc.basis (not available): base dialog; initView runs once, on creation. */
package com.yc.basis.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

public abstract class BaseDialog extends Dialog {
    protected Context context;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    protected abstract void initView();

    protected void setWidth() {
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    protected void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    public void myShow() {
        show();
    }

    public void myDismiss() {
        dismiss();
    }
}
