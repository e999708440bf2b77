/*
 * Binds picture entries to grid cells that show a rounded thumbnail, a name and, when enabled, a
 * badge on every cell after the first two.
 */
package com.yc.picturematerial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.basis.base.CommonRecyclerAdapter;
import com.yc.basis.base.RecyclerViewHolder;
import com.yc.basis.utils.GlideUtil;
import com.yc.picturematerial.R;
import com.yc.picturematerial.entity.PhotoEntity;

import java.util.List;

public class OnePageAdapter extends CommonRecyclerAdapter<PhotoEntity> {

    /**
     * Starts true, so the badge is on by default. It is read during binding, so a change shows
     * only on cells bound after it.
     */
    public boolean isVip=true;

    public OnePageAdapter(Context context, List<PhotoEntity> datas) {
        super(context, datas, R.layout.fragment_one_page_item);
    }

    @Override
    public void convert(RecyclerViewHolder holder, PhotoEntity entity, int position) {
        ImageView img = holder.getView(R.id.iv_one_page_item);
        ImageView img_vip = holder.getView(R.id.iv_one_page_item_vip);
        TextView tv = holder.getView(R.id.tv_one_page_item_name);

        // Positions 0 and 1 never show the badge. From position 2 on it shows while isVip is true,
        // so with isVip true position 2 shows it and position 1 does not.
        if (isVip && position > 1) {
            img_vip.setVisibility(View.VISIBLE);
        } else {
            img_vip.setVisibility(View.GONE);
        }

        tv.setText(entity.name);
        // Loads the small thumbnail address (image), not the full-size url used on the details
        // screen.
        GlideUtil.filletPhoto(entity.image, img,4);

    }
}
