/*
 * Builds a three-tab pager: three OnePageFragment pages, given types "1", "3" and "2" in tab
 * order, sit behind a FragmentPagerAdapter, and three header TextViews act as the tabs. The select
 * field is the one shared state. Tab clicks and page swipes both write it and then call setSelect,
 * which moves the pager if needed and restyles the tabs. initData uses the views found in
 * initView, so it must run after it.
 */
package com.yc.picturematerial.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.yc.basis.base.BaseFragment;
import com.yc.basis.satusbar.StatusBarUtil;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.DrawableUtil;
import com.yc.basis.widget.ViewPagerFixed;
import com.yc.picturematerial.R;

import java.util.ArrayList;
import java.util.List;

public class OneFragment extends BaseFragment {
    private TextView zp, ch, xl;
    protected FragmentPagerAdapter adapter;
    private ViewPagerFixed pager;
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Index of the chosen tab: 0 styles zp, 1 styles ch, and any other value styles xl.
     */
    private int select = 0;

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarHeight(findViewById(R.id.fl_one));
        zp = findViewById(R.id.tv_one_zp);
        ch = findViewById(R.id.tv_one_ch);
        xl = findViewById(R.id.tv_one_xl);
        pager = findViewById(R.id.vp_one);

        // Each page gets its type before it is added, since OnePageFragment uses it for requests
        // and extras; tab index 1 maps to type "3" and index 2 to type "2".
        OnePageFragment zp_one = new OnePageFragment();
        zp_one.setType("1");
        fragments.add(zp_one);
        OnePageFragment ch_one = new OnePageFragment();
        ch_one.setType("3");
        fragments.add(ch_one);
        OnePageFragment xl_one = new OnePageFragment();
        xl_one.setType("2");
        fragments.add(xl_one);

        //适配器
        adapter = new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };
        //设置适配器
        pager.setAdapter(adapter);

        // A limit of 3 with three pages keeps every page alive off screen, so swiping back does
        // not rebuild a page's list.
        pager.setOffscreenPageLimit(fragments.size());
        pager.addOnPageChangeListener(new ViewPagerFixed.pageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                select = i;
                setSelect();
            }
        });


        setSelect();
    }

    private void setSelect() {
        // The guard skips a redundant setCurrentItem when the call comes from onPageSelected,
        // where the pager already shows the new page.
        if (pager.getCurrentItem() != select) {
            pager.setCurrentItem(select);
        }
        if (select == 0) {
            setY(zp);
            setN(ch);
            setN(xl);
        } else if (select == 1) {
            setY(ch);
            setN(zp);
            setN(xl);
        } else {
            setY(xl);
            setN(zp);
            setN(ch);
        }
    }

    /**
     * Highlights a tab with the main colour, 21sp text, an underline drawable and 1f passed to
     * DataUtils.textMedium; setN reverts these to grey 16sp text with no drawable and 0.
     */
    private void setY(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.main_color));
        tv.setTextSize(21);
        DrawableUtil.drawableBottom(tv, R.drawable.line_main_10_3);
        DataUtils.textMedium(tv, 1f);
    }

    private void setN(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.color_999999));
        tv.setTextSize(16);
        DrawableUtil.drawableBottom(tv, null);
        DataUtils.textMedium(tv, 0);
    }

    @Override
    protected void initData() {
        zp.setOnClickListener(this);
        ch.setOnClickListener(this);
        xl.setOnClickListener(this);
    }

    @Override
    public void baseClick(View v) {
        switch (v.getId()) {
            case R.id.tv_one_zp:
                // A click on the tab that is already chosen is ignored.
                if (select != 0) {
                    select = 0;
                    setSelect();
                }
                break;
            case R.id.tv_one_ch:
                if (select != 1) {
                    select = 1;
                    setSelect();
                }
                break;
            case R.id.tv_one_xl:
                if (select != 2) {
                    select = 2;
                    setSelect();
                }
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_one;
    }
}
