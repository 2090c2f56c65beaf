/*
 * Stand-in for the maker's view SDK (com.youyi.yyviewsdklibrary), which no registry serves:
 * the answer of a popup list.
 */
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
