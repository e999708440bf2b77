package com.yc.picturematerial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.dialog.CommonDialog;
import com.yc.picturematerial.dialog.LoginDialog;
import com.yc.picturematerial.entity.PhotoEntity;
import com.yc.picturematerial.ui.DetailsActivity;
import com.yc.picturematerial.ui.MainActivity;
import com.yc.picturematerial.ui.SearchActivity;
import com.yc.picturematerial.ui.VipActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Tests the home tab's picture grid against the mock server: paging by scrolling, retrying a
 * failed page, keeping the pager in step with its tabs, and the login and VIP gates on opening a
 * picture. Each test builds a fresh MainActivity in the field initializer, so the grid always
 * starts at page one.
 */
public class BrowseTest extends AppTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final RecyclerView grid = activity.findViewById(R.id.rlv_refresh);

    private String tag(int position) {
        // Scrolling makes the RecyclerView lay out and bind the row. Holders exist only for
        // laid-out rows, which is why the method waits before reading the shown name.
        grid.scrollToPosition(position);
        waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_one_page_item_name)).getText().toString();
    }

    private void toEnd() {
        // The one-pixel step up makes the large downward scroll actually move, so a scroll is
        // reported even when the grid already sits at the bottom.
        grid.scrollBy(0, -1);
        grid.scrollBy(0, 100000);
    }

    @Test
    public void firstTabLoadsPageOneThenAppendsNextPages() {
        waitFor(() -> grid.getAdapter().getItemCount() == 10);
        // Tag c1p1k#0 means class 1, page 1, an empty key and picture 0. Row 19 is the last
        // picture of page 2.
        assertEquals("c1p1k#0", tag(0));

        toEnd();
        waitFor(() -> grid.getAdapter().getItemCount() == 20);
        assertEquals("c1p2k#9", tag(19));

        // The failed page must add nothing. fail is cleared before the next scroll, so the retry
        // gets real data.
        fail = true;
        toEnd();
        waitFor(() -> "服务器错误".equals(toast()));
        fail = false;
        assertEquals(20, grid.getAdapter().getItemCount());

        // the failed page is asked for again
        toEnd();
        waitFor(() -> grid.getAdapter().getItemCount() == 30);
        // Row 29 carrying p3 shows the retry asked for page 3 again rather than skipping to page
        // 4.
        assertEquals("c1p3k#9", tag(29));
    }

    @Test
    public void tabsAndPagerStayInStep() {
        // Clicking tv_one_xl must move the pager to item 2. Moving the pager to item 1 must then
        // color tv_one_ch, so the two stay in step both ways.
        activity.findViewById(R.id.tv_one_xl).performClick();
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.vp_one);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        TextView ch = activity.findViewById(R.id.tv_one_ch);
        assertEquals(activity.getResources().getColor(R.color.main_color), ch.getCurrentTextColor());
    }

    @Test
    public void picturesFromTheThirdOnNeedLoginThenVip() {
        waitFor(() -> grid.getAdapter().getItemCount() == 10);
        // Position 1 opens details with no login. From position 2, a logged-out user gets
        // LoginDialog, a non-VIP user gets the dialog leading to VipActivity, and a VIP user gets
        // DetailsActivity with the picture under "data".
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(DetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);

        login(false);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip instanceof CommonDialog);
        vip.findViewById(R.id.tv_dialog_ok).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        login(true);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        PhotoEntity picture = (PhotoEntity) shadowOf(activity).getNextStartedActivity().getSerializableExtra("data");
        assertEquals("c1p1k#2", picture.name);
    }
}
