/* Stand-in for the maker's base library com.yc.basis (not available): a fragment whose layout holds
 * srl_refresh around rlv_refresh, loaded page by page (see RefreshLoader). */
package com.yc.basis.base;

import android.os.Bundle;
import android.view.View;

import com.yc.basis.http.BaseHttpListener;

public abstract class BaseRefreshFragment extends BaseFragment {
    protected int pageIndex = 1;
    protected BaseHttpListener httpListener;
    private RefreshLoader loader;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        httpListener = loader = new RefreshLoader(view, page -> {
            pageIndex = page;
            getData();
        }, this::onSuccess, (message, page) -> {
            pageIndex = page;
            onFailure(message);
        });
        super.onViewCreated(view, savedInstanceState);
    }

    protected void autoRefresh() {
        loader.autoRefresh();
    }

    protected abstract void getData();

    protected abstract void onSuccess(boolean isRefresh, Object data);

    protected abstract void onFailure(String message);
}
