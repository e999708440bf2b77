/* Stand-in for the maker's base library com.yc.basis (not available): a message with cancel and OK; OK calls the listener, both close. */
package com.yc.basis.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yc.basis.R;

public class CommonDialog extends BaseDialog implements View.OnClickListener {
    private TextView desc, ok;
    private BaseDialogListener listener;

    public CommonDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.basis_dialog_common);
        desc = findViewById(R.id.tv_dialog_desc);
        ok = findViewById(R.id.tv_dialog_ok);
        ok.setOnClickListener(this);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
    }

    public void setDesc(String text) {
        desc.setText(text);
    }

    public void setOk(String text) {
        ok.setText(text);
    }

    public void setBaseDialogListener(BaseDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == ok) {
            listener.ok(null);
        }
        myDismiss();
    }
}
