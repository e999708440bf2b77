/*
 * Binds search-history strings to rows that each have a delete button, and saves the list again
 * whenever a row is removed.
 */
package com.yc.picturematerial.adapter;

import android.content.Context;
import android.widget.TextView;

import com.yc.basis.base.CommonRecyclerAdapter;
import com.yc.basis.base.RecyclerViewHolder;
import com.yc.picturematerial.R;
import com.yc.picturematerial.utils.HistoryUtils;

import java.util.List;

public class HistoryAdapter extends CommonRecyclerAdapter<String> {
    public HistoryAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.activity_search_item);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final String pm, int position) {

        TextView tv_name = holder.getView(R.id.tv_search_item_value);
        TextView tv_del = holder.getView(R.id.tv_search_item_delete);
        tv_name.setText(pm);
        // The listener captures the value rather than the position, because positions shift after
        // a removal. remove(Object) drops only the first equal entry, so with duplicates one copy
        // remains. The whole remaining list is then handed to HistoryUtils.add before the view
        // refreshes.
        tv_del.setOnClickListener(v -> {
            mDatas.remove(pm);
            HistoryUtils.add(mDatas);
            notifyDataSetChanged();
        });
    }
}
