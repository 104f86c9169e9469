/*
 * Adjusts or replaces a row view; ItemAdapter shows whatever it returns.
 */
package com.bradero.main;

import android.view.View;
import android.view.ViewGroup;

public interface ViewDecorator {
  View decorate(View view, int position, View convertView, ViewGroup parent);
}
