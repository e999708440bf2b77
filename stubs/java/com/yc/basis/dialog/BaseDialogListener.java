/* Stand-in for the maker's base library com.yc.basis (not available): the OK of a dialog. */
package com.yc.basis.dialog;

public interface BaseDialogListener {
    void ok(Object data);
}
