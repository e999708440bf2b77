package com.yc.picturematerial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yc.picturematerial.entity.PhotoEntity;
import com.yc.picturematerial.ui.SearchActivity;
import com.yc.picturematerial.utils.HistoryUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/**
 * Drives SearchActivity opened with type "3", whose results come from the mock server for class 3
 * and the typed key, together with the search list stored by HistoryUtils. The checks cover a
 * blank input being refused, result tags carrying the key, history order without duplicates,
 * removing one row, refilling the input from a row, and clearing everything.
 */
public class SearchTest extends AppTest {
    private final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
            new Intent().putExtra("type", "3")).setup().get();
    private final EditText input = activity.findViewById(R.id.et_search_msg);
    private final RecyclerView results = activity.findViewById(R.id.rlv_refresh);
    private final RecyclerView history = activity.findViewById(R.id.rlv_search_ls);

    private void search(String text) {
        input.setText(text);
        activity.findViewById(R.id.tv_search_ss).performClick();
    }

    private View historyRow(int position) {
        // Focusing the input is what brings the history rows up here, and the row is then awaited
        // until it is bound.
        input.requestFocus();
        waitFor(() -> history.findViewHolderForAdapterPosition(position) != null);
        return history.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void searchLoadsResultsAndKeepsHistory() {
        // Clears stored history so earlier tests cannot leak terms in. A single space is refused,
        // so blank input counts as empty.
        HistoryUtils.deleteAll();
        search(" ");
        assertEquals("请输入搜索内容", toast());

        search("cat");
        assertEquals(View.GONE, activity.findViewById(R.id.ll_search_ss).getVisibility());
        waitFor(() -> results.getAdapter().getItemCount() == 10 && results.findViewHolderForAdapterPosition(2) != null);
        // Position 2 needs a VIP login before it opens details, and its tag c3p1kcat#2 carries
        // class 3 and the key.
        login(true);
        results.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("c3p1kcat#2", ((PhotoEntity) shadowOf(activity).getNextStartedActivity().getSerializableExtra("data")).name);
        // Searching "dog" and then "cat" again gives [cat, dog], so a repeated term moves to the
        // front instead of being stored twice.
        search("dog");
        search("cat");
        assertEquals(Arrays.asList("cat", "dog"), HistoryUtils.get());

        // Deleting row 1 removes "dog". Tapping row 0 fills the input and puts the cursor at its
        // end, which is position 3 for "cat".
        historyRow(1).findViewById(R.id.tv_search_item_delete).performClick();
        assertEquals(Arrays.asList("cat"), HistoryUtils.get());
        historyRow(0).performClick();
        assertEquals("cat", input.getText().toString());
        assertEquals(3, input.getSelectionStart());

        activity.findViewById(R.id.tv_search_delete).performClick();
        assertTrue(HistoryUtils.get().isEmpty());
        assertEquals(0, history.getAdapter().getItemCount());
    }

    @Test
    public void searchWithoutResultsSaysSo() {
        // The key "none" gets an empty data array, after which the no-content message must become
        // visible.
        search("none");
        TextView noMessage = activity.findViewById(R.id.tv_noMsg);
        waitFor(() -> noMessage.getVisibility() == View.VISIBLE);
        assertEquals("暂时没收录该内容，更换 检索词 重试。", noMessage.getText().toString());
    }
}
