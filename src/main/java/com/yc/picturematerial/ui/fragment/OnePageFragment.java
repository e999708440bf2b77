/*
 * Shows one category of images as a two-column grid, loaded page by page from HttpData.imageList
 * through BaseRefreshFragment's refresh flow. The category is type, which the host must set before
 * the first request; it is also passed on to the detail and search screens. Taps on items from the
 * third onward are checked first for login and then for VIP status.
 */
package com.yc.picturematerial.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.base.BaseRefreshFragment;
import com.yc.basis.dialog.BaseDialogListener;
import com.yc.basis.dialog.CommonDialog;
import com.yc.basis.utils.SPUtils;
import com.yc.picturematerial.R;
import com.yc.picturematerial.adapter.OnePageAdapter;
import com.yc.picturematerial.dialog.LoginDialog;
import com.yc.picturematerial.entity.PhotoEntity;
import com.yc.picturematerial.http.response.HttpData;
import com.yc.picturematerial.ui.DetailsActivity;
import com.yc.picturematerial.ui.SearchActivity;
import com.yc.picturematerial.ui.VipActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OnePageFragment extends BaseRefreshFragment {
    private OnePageAdapter adapter;
    private RecyclerView rlv;
    private String type;

    private List<PhotoEntity> mData = new ArrayList<>();

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void initView() {
        findViewById(R.id.ll_one_page_ss).setOnClickListener(this);
        rlv = findViewById(R.id.rlv_refresh);
        rlv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new OnePageAdapter(getContext(), mData);
        rlv.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while the list is empty, so returning to a page keeps its data. Under the
        // host's resume-only-current behaviour, this runs when the page becomes visible.
        if (mData.size() == 0) {
            autoRefresh();
        }

    }

    @Override
    protected void initData() {
        adapter.setRecyclerOnIntemClickListener((view, position) -> {
            // Positions 0 and 1 open freely. From position 2, a logged-out user gets the login
            // dialog and a logged-in non-VIP user gets a dialog whose confirm button opens
            // VipActivity. Example: tapping position 2 while logged in without VIP shows that
            // dialog and returns.
            if (position > 1 && !SPUtils.isLogin()) {
                //判断是否登录
                LoginDialog.login(getActivity());
                return;
            }
            if (position > 1 && !SPUtils.isVip()) {
                //判断是否VIP
                CommonDialog commonDialog = new CommonDialog(getActivity());
                commonDialog.setOk("立即开通");
                commonDialog.setDesc("非VIP用户无法使用此功能哦，快去开通会员获取更多功能吧!么么哒~");
                commonDialog.setBaseDialogListener(new BaseDialogListener() {
                    @Override
                    public void ok(Object data) {
                        startActivity(new Intent(getContext(), VipActivity.class));
                    }
                });
                commonDialog.myShow();
                return;
            }

            Intent it = new Intent(getContext(), DetailsActivity.class);
            it.putExtra("type", type);
            it.putExtra("data", mData.get(position));
            startActivity(it);
        });
    }

    @Override
    protected void getData() {
        // pageIndex and httpListener are supplied by BaseRefreshFragment.
        HttpData.imageList(type, "", pageIndex, httpListener);
    }

    @Override
    protected void onSuccess(boolean isRefresh, Object data) {

        // A refresh replaces the list while a later page appends to it. The data is cast to a
        // collection of PhotoEntity without any check.
        if (isRefresh) {
            mData.clear();
        }

        mData.addAll((Collection<PhotoEntity>) data);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onFailure(String statusMsg) {
    }

    @Override
    public void baseClick(View v) {
        switch (v.getId()) {
            case R.id.ll_one_page_ss:
                Intent it = new Intent(getContext(), SearchActivity.class);
                it.putExtra("type", type);
                startActivity(it);
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_one_page;
    }
}
