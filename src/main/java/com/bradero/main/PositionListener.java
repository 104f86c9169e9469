/*
 * Single-method callback that receives a new integer position value.
 */
package com.bradero.main;

public interface PositionListener {
  void onPositionChanged(int newPosition);
}
