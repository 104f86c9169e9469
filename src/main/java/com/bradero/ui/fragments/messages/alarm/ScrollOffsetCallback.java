/*
 * Stores and returns the scroll position that MessageContentFragment saves while scrolling and
 * restores after layout.
 */
package com.bradero.ui.fragments.messages.alarm;

public interface ScrollOffsetCallback {

    void setOffset(int value);

    int getOffset();
}
