/*
 * Callback that receives a string value together with its integer index.
 */
package com.bradero.main;

public interface IndexedStringListener {
  void onIndexedValue(int index, String value);
}
