/* Stand-in for the maker's base library com.yc.basis (not available): an activity whose layout holds
 * srl_refresh around rlv_refresh, loaded page by page (see RefreshLoader), and tv_noMsg. */
package com.yc.basis.base;

import android.view.View;
import android.widget.TextView;

import com.yc.basis.R;
import com.yc.basis.http.BaseHttpListener;

public abstract class BaseRefreshActivity extends BasisBaseActivity {
    protected int pageIndex = 1;
    protected BaseHttpListener httpListener;
    private RefreshLoader loader;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        httpListener = loader = new RefreshLoader(getWindow().getDecorView(), page -> {
            pageIndex = page;
            getData();
        }, this::onSuccess, (message, page) -> {
            pageIndex = page;
            onFailure(message);
        });
    }

    protected void autoRefresh() {
        loader.autoRefresh();
    }

    protected void setNoMessage(String message) {
        ((TextView) findViewById(R.id.tv_noMsg)).setText(message);
    }

    protected void showNoMessage() {
        findViewById(R.id.tv_noMsg).setVisibility(View.VISIBLE);
    }

    protected void removeNoMessage() {
        findViewById(R.id.tv_noMsg).setVisibility(View.GONE);
    }

    protected abstract void getData();

    protected abstract void onSuccess(boolean isRefresh, Object data);

    protected abstract void onFailure(String message);
}
