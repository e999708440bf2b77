/*
 * Searches images of one category and shows the results in a two-column paged grid, with a list of
 * past queries above it. The category comes from the "type" intent extra. Submitting a query
 * stores it through HistoryUtils, reloads the history list from there, hides that list and calls
 * autoRefresh. getData builds the request from the trimmed query and pageIndex, and onSuccess and
 * onFailure keep mData and the empty-state message in step. Tapping a result opens
 * DetailsActivity, but items from position 2 onward need a logged-in VIP user.
 */
package com.yc.picturematerial.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.base.BaseRefreshActivity;
import com.yc.basis.dialog.BaseDialogListener;
import com.yc.basis.dialog.CommonDialog;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.Toaster;
import com.yc.picturematerial.R;
import com.yc.picturematerial.adapter.HistoryAdapter;
import com.yc.picturematerial.adapter.OnePageAdapter;
import com.yc.picturematerial.dialog.LoginDialog;
import com.yc.picturematerial.entity.PhotoEntity;
import com.yc.picturematerial.http.response.HttpData;
import com.yc.picturematerial.utils.HistoryUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseRefreshActivity {

    /**
     * The category sent with every search and forwarded to DetailsActivity. It is read once from
     * the intent in initView.
     */
    private String type;
    private EditText msg;
    private View layoutLs, msgLayout;
    private RecyclerView rlv, ls;

    /**
     * lsData backs historyAdapter and is refilled from HistoryUtils rather than edited item by
     * item, so it mirrors what HistoryUtils returns.
     */
    private List<String> lsData = new ArrayList<>();
    private HistoryAdapter historyAdapter;

    /**
     * The grid adapter was built around this list object, so it is only cleared and appended to,
     * never replaced.
     */
    private List<PhotoEntity> mData = new ArrayList<>();
    private OnePageAdapter adapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_search);
        type = getIntent().getStringExtra("type");
        msg = findViewById(R.id.et_search_msg);
        msgLayout = findViewById(R.id.ll_search_msg);

        rlv = findViewById(R.id.rlv_refresh);
        rlv.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new OnePageAdapter(this, mData);
        rlv.setAdapter(adapter);

        layoutLs = findViewById(R.id.ll_search_ss);
        ls = findViewById(R.id.rlv_search_ls);
        lsData.addAll(HistoryUtils.get());

        ls.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new HistoryAdapter(this, lsData);
        ls.setAdapter(historyAdapter);
    }

    @Override
    protected void initData() {
        setNoMessage("暂时没收录该内容，更换 检索词 重试。");

        findViewById(R.id.iv_search_back).setOnClickListener(this);
        findViewById(R.id.tv_search_ss).setOnClickListener(this);
        findViewById(R.id.tv_search_delete).setOnClickListener(this);

        // The history panel is only shown here, when the box gains focus. Hiding it is done by the
        // search button.
        msg.setOnFocusChangeListener((view, b) -> {
            if (b) {
                layoutLs.setVisibility(View.VISIBLE);
            }
        });

        adapter.setRecyclerOnIntemClickListener((view, position) -> {
            // Positions 0 and 1 open for everyone. From position 2, a logged-out user gets the
            // login dialog and a logged-in non-VIP gets the upgrade dialog. For example, position
            // 3 with no login shows only the login dialog.
            if (position > 1 && !SPUtils.isLogin()) {
                LoginDialog.login(this);
                return;
            }

            if (position > 1 && !SPUtils.isVip()) {
                CommonDialog dialog = new CommonDialog(this);
                dialog.setOk("立即开通");
                dialog.setDesc("非VIP用户无法使用此功能哦，快去开通会员获取更多功能吧!么么哒~");
                dialog.setBaseDialogListener(new BaseDialogListener() {
                    @Override
                    public void ok(Object object) {
                        startActivity(new Intent(getApplicationContext(), VipActivity.class));
                    }
                });
                dialog.myShow();
                return;
            }
            // The same type used for the search goes to the details screen together with the
            // tapped entry.
            Intent intent = new Intent(getApplicationContext(), DetailsActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("data", mData.get(position));
            startActivity(intent);
        });

        historyAdapter.setRecyclerOnIntemClickListener((view, position) -> {
            // Picking a past query only fills the box and puts the cursor at its end. The search
            // runs on the next tap of the search button.
            msg.setText(lsData.get(position));
            msg.setSelection(lsData.get(position).length());
        });
    }

    @Override
    protected void getData() {
        // The query is trimmed here as it is when saved to history, so leading and trailing spaces
        // never reach the request.
        HttpData.imageList(type, msg.getText().toString().trim(), pageIndex, httpListener);
    }

    @Override
    protected void onSuccess(boolean isRefresh, Object object) {
        // A refresh replaces the list, while a later page is appended. The cast assumes the result
        // is a List of PhotoEntity.
        if (isRefresh) {
            mData.clear();
        }
        mData.addAll((List<PhotoEntity>) object);
        adapter.notifyDataSetChanged();
        if (mData.size() == 0) {
            showNoMessage();
        } else {
            removeNoMessage();
        }
    }

    @Override
    protected void onFailure(String message) {
        // A failed load keeps earlier results. The empty message appears only when nothing has
        // been loaded.
        if (mData.size() == 0) {
            showNoMessage();
        } else {
            removeNoMessage();
        }
    }

    @Override
    public void baseClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_back:
                finish();
                break;
            case R.id.tv_search_delete:
                // Stored history is cleared first, then the in-memory list, so the panel matches
                // the store.
                HistoryUtils.deleteAll();
                lsData.clear();
                historyAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_search_ss:
                // An empty box shows its own hint text as the toast.
                if (DataUtils.isEmpty(msg)) {
                    Toaster.toast(msg.getHint().toString());
                    return;
                }
                //添加并显示
                HistoryUtils.add(msg.getText().toString().trim());
                // Moving focus onto the container takes it from the box. The next tap on the box
                // gains focus again, so its listener can reopen the history panel.
                msgLayout.setFocusable(true);
                msgLayout.setFocusableInTouchMode(true);
                msgLayout.requestFocus();

                // History is reread after the add, so the list shows whatever order HistoryUtils
                // keeps.
                lsData.clear();
                lsData.addAll(HistoryUtils.get());
                historyAdapter.notifyDataSetChanged();

                autoRefresh();
                layoutLs.setVisibility(View.GONE);
                break;
        }
    }
}
