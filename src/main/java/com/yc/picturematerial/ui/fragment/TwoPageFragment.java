/*
 * Lists the items CollectUtils returns for one type in a two-column grid, and opens
 * DetailsActivity when an item is tapped. The list is rebuilt from CollectUtils on every resume,
 * so changes made to that store elsewhere appear when the page is shown again.
 */
package com.yc.picturematerial.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.base.BaseFragment;
import com.yc.picturematerial.R;
import com.yc.picturematerial.adapter.OnePageAdapter;
import com.yc.picturematerial.entity.PhotoEntity;
import com.yc.picturematerial.ui.DetailsActivity;
import com.yc.picturematerial.utils.CollectUtils;

import java.util.ArrayList;
import java.util.List;

public class TwoPageFragment extends BaseFragment {
    private RecyclerView rlv;
    private OnePageAdapter adapter;
    private String type;

    private List<PhotoEntity> mData = new ArrayList<>();
    private TextView noMsg;

    /**
     * Must be called before the page resumes, since loadData reads items by this type.
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void initView() {
        noMsg = findViewById(R.id.tv_noMsg);
        rlv = findViewById(R.id.rlv_two_page);
        rlv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new OnePageAdapter(getContext(), mData);
        adapter.isVip = false;
        rlv.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    private void loadData() {
        // Clears before adding so repeated resumes never duplicate items. An empty result shows
        // the noMsg placeholder, and any items hide it.
        mData.clear();
        mData.addAll(CollectUtils.get(type));
        adapter.notifyDataSetChanged();
        if (mData.size() == 0) {
            noMsg.setVisibility(View.VISIBLE);
        } else {
            noMsg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Unlike OnePageFragment there is no login or VIP check here; every item opens its details
        // with the page type.
        adapter.setRecyclerOnIntemClickListener((view, position) -> {
            Intent it = new Intent(getContext(), DetailsActivity.class);
            it.putExtra("type", type);
            it.putExtra("data", mData.get(position));
            startActivity(it);
        });
    }


    @Override
    public void baseClick(View v) {

    }


    @Override
    protected int setLayout() {
        return R.layout.fragment_two_page;
    }
}
