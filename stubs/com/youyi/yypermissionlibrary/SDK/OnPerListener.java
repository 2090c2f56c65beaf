/*
 * Stand-in for the maker's permission SDK (com.youyi.yypermissionlibrary), which no registry
 * serves: the answer of a permission request.
 */
package com.youyi.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean result, String msg);
}
