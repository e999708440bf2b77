/*
 * Builds a three-tab pager of TwoPageFragment pages with types "1", "3" and "2" in tab order,
 * using the same layout pattern as OneFragment. The select field is shared between tab clicks and
 * page swipes: both set it and call setSelect, which moves the pager only when it is elsewhere and
 * restyles the header tabs. initData relies on the tab views found in initView.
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

/**
 * 收藏
 */
public class TwoFragment extends BaseFragment {

    private TextView zp, ch, xl;
    protected FragmentPagerAdapter adapter;
    private ViewPagerFixed pager;
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Current tab index; 0 and 1 are styled explicitly, and any other value styles the third tab.
     */
    private int select = 0;

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarHeight(findViewById(R.id.tv_two_title));
        zp = findViewById(R.id.tv_two_zp);
        ch = findViewById(R.id.tv_two_ch);
        xl = findViewById(R.id.tv_two_xl);
        pager = findViewById(R.id.vp_two);

        // Types are set before the pages are added, because each TwoPageFragment reads its list by
        // type.
        TwoPageFragment zp_page = new TwoPageFragment();
        zp_page.setType("1");
        fragments.add(zp_page);
        TwoPageFragment ch_page = new TwoPageFragment();
        ch_page.setType("3");
        fragments.add(ch_page);
        TwoPageFragment xl_page = new TwoPageFragment();
        xl_page.setType("2");
        fragments.add(xl_page);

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

        // With three pages this limit keeps them all attached, so off-screen pages are not
        // destroyed on swipe.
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
        // Skips setCurrentItem when the pager already shows the chosen page, as it does when
        // onPageSelected triggered this call.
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
     * Unlike OneFragment, highlighting here changes the colour, the underline drawable and the
     * value passed to DataUtils.textMedium, but never the text size.
     */
    private void setY(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.main_color));
        DrawableUtil.drawableBottom(tv, R.drawable.line_main_10_3);
        DataUtils.textMedium(tv, 1f);
    }

    private void setN(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.color_999999));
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
            case R.id.tv_two_zp:
                // A click on the already chosen tab does nothing.
                if (select != 0) {
                    select = 0;
                    setSelect();
                }
                break;
            case R.id.tv_two_ch:
                if (select != 1) {
                    select = 1;
                    setSelect();
                }
                break;
            case R.id.tv_two_xl:
                if (select != 2) {
                    select = 2;
                    setSelect();
                }
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_two;
    }
}
