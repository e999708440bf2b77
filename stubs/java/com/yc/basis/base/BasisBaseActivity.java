/* Stand-in for the maker's base library com.yc.basis (not available): base activity. */
package com.yc.basis.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

public abstract class BasisBaseActivity extends FragmentActivity implements View.OnClickListener {
    private View loadLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    protected abstract void initView();

    protected abstract void initData();

    public abstract void baseClick(View v);

    @Override
    public void onClick(View v) {
        baseClick(v);
    }

    /** Covers the screen with a progress indicator; callable from any thread. */
    public void showLoadLayout() {
        runOnUiThread(() -> {
            if (loadLayout != null) return;
            FrameLayout layout = new FrameLayout(this);
            layout.setClickable(true);
            layout.addView(new ProgressBar(this), new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER));
            loadLayout = layout;
            ((ViewGroup) findViewById(android.R.id.content)).addView(layout, -1, -1);
        });
    }

    public void removeLoadLayout() {
        runOnUiThread(() -> {
            if (loadLayout == null) return;
            ((ViewGroup) loadLayout.getParent()).removeView(loadLayout);
            loadLayout = null;
        });
    }
}
