/* Stand-in for the maker's base library com.yc.basis (not available): the paging that
 * BaseRefreshFragment and BaseRefreshActivity share. Pull to refresh loads page 1, reaching the
 * end of rlv_refresh loads the page after the last one loaded; a failed page is not counted. */
package com.yc.basis.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yc.basis.R;
import com.yc.basis.http.BaseHttpListener;

import java.util.function.BiConsumer;
import java.util.function.IntConsumer;

class RefreshLoader extends RecyclerView.OnScrollListener implements SwipeRefreshLayout.OnRefreshListener, BaseHttpListener {
    private final SwipeRefreshLayout refresh;
    private int page = 1;
    private int requested;
    private boolean loading;
    private final IntConsumer request;
    private final BiConsumer<Boolean, Object> answer;
    private final BiConsumer<String, Integer> fail;

    /** request asks for a page, answer takes it (true for page 1), fail takes the message and the page last loaded. */
    RefreshLoader(View root, IntConsumer request, BiConsumer<Boolean, Object> answer, BiConsumer<String, Integer> fail) {
        this.request = request;
        this.answer = answer;
        this.fail = fail;
        refresh = root.findViewById(R.id.srl_refresh);
        refresh.setOnRefreshListener(this);
        ((RecyclerView) root.findViewById(R.id.rlv_refresh)).addOnScrollListener(this);
    }

    void autoRefresh() {
        refresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        load(1);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && !loading && !recyclerView.canScrollVertically(1)) {
            load(page + 1);
        }
    }

    private void load(int page) {
        loading = true;
        requested = page;
        request.accept(page);
    }

    @Override
    public void success(Object data) {
        loading = false;
        refresh.setRefreshing(false);
        page = requested;
        answer.accept(requested == 1, data);
    }

    @Override
    public void error(String message) {
        loading = false;
        refresh.setRefreshing(false);
        fail.accept(message, page);
    }
}
