/*
 * Single-method callback that receives one string value.
 */
package com.bradero.main;

public interface StringListener {
  void onValue(String value);
}
