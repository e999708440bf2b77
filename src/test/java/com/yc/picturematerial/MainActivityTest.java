package com.yc.picturematerial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.fragment.app.Fragment;

import com.yc.picturematerial.ui.MainActivity;
import com.yc.picturematerial.ui.fragment.MeFragment;
import com.yc.picturematerial.ui.fragment.OneFragment;
import com.yc.picturematerial.ui.fragment.TwoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Checks that the manifest's launcher is MainActivity and that the bottom tabs keep exactly one
 * fragment visible. After each click, the chosen fragment shows and the previous one is hidden.
 * The fragment manager's list keeps the order MainActivity added them in, so index i matches tab
 * i.
 */
public class MainActivityTest extends AppTest {
    @Test
    public void launcherOpensMainActivityAndTabsSwitchFragments() {
        // The cast also checks that the application class is MyApp, since any other class throws
        // here.
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        assertTrue(fragments.get(0) instanceof OneFragment && fragments.get(0).isVisible());
        assertFalse(fragments.get(1).isVisible());

        activity.findViewById(R.id.tv_main_two).performClick();
        assertTrue(fragments.get(1) instanceof TwoFragment && fragments.get(1).isVisible());
        assertFalse(fragments.get(0).isVisible());

        activity.findViewById(R.id.tv_main_me).performClick();
        assertTrue(fragments.get(2) instanceof MeFragment && fragments.get(2).isVisible());
        assertFalse(fragments.get(1).isVisible());
    }
}
