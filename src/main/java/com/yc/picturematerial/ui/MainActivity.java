/*
 * Hosts three fragments in one container and shows exactly one at a time. initView adds all three
 * up front, so switching tabs only hides and shows them, and each keeps its state. initData wires
 * the tabs and selects the first. The tabs and fragments arrays are matched by position, so they
 * must keep the same length and order.
 */
package com.yc.picturematerial.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.picturematerial.R;
import com.yc.picturematerial.ui.fragment.MeFragment;
import com.yc.picturematerial.ui.fragment.OneFragment;
import com.yc.picturematerial.ui.fragment.TwoFragment;

/**
 * The start: home, collections and me, switched by the three bottom tabs.
 */
public class MainActivity extends BasisBaseActivity {
    private final Fragment[] fragments = {new OneFragment(), new TwoFragment(), new MeFragment()};
    private View[] tabs;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
        // The order here must match fragments, because tab i selects fragments[i].
        tabs = new View[]{findViewById(R.id.tv_main_one), findViewById(R.id.tv_main_two), findViewById(R.id.tv_main_me)};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.fl_main, fragment);
        }
        // commitNow attaches the fragments synchronously, so they exist before select in initData
        // shows and hides them.
        transaction.commitNow();
    }

    @Override
    protected void initData() {
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }
        select(0);
    }

    /**
     * For example, select(1) marks only the second tab as selected, shows TwoFragment and hides
     * the other two, all in one transaction.
     */
    private void select(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            tabs[i].setSelected(i == index);
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commitNow();
    }

    @Override
    public void baseClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                select(i);
            }
        }
    }
}
