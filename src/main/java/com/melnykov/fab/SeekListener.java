package com.melnykov.fab;

/**
 * Told by SeekBarFloatingActionsMenu when a seek starts, while its progress changes, and when it ends.
 */
public interface SeekListener {

    void onSeekStart();

    void onSeekChange(int progress);

    void onSeekStop(int progress);
}
