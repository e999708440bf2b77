/* Stand-in for the maker's base library com.yc.basis (not available): the row of CommonAdapter. */
package com.yc.basis.base;

import android.view.View;

public class ViewHolder {
    private final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public <T extends View> T getView(int id) {
        return convertView.findViewById(id);
    }
}
