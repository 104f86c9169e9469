package com.alralio.thirdparty.shake;

/**
 * Callbacks for shake gesture.
 *
 */
public interface ShakeCallback {

  /**
   * Called when a shake is detected, after the window is emptied.
   */
  public void onShakeStart();

  public void onShakeEnd();
}
