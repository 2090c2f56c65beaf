/*
 * Callback reporting whether an operation succeeded, with a message that callers show on failure.
 */
package com.velmetia.kyscreen.inteface;

public interface OnBasicListener {
    void result(boolean success, String msg);
}
