/*
 * Input filter that keeps an edit only when the resulting text parses as an integer inside an
 * inclusive range, with the bounds accepted in either order.
 */
package com.alralio.commons.ui;

import android.text.InputFilter;
import android.text.Spanned;

public class NumberRangeFilter implements InputFilter {
	 
	 private int min;
	 private int max;
	 
	 public NumberRangeFilter(String min, String max) {
	  this.min = Integer.parseInt(min);
	  this.max = Integer.parseInt(max);
	 }
	 
	 @Override
	 public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
	  try {
	   // Rebuilds the text as it would be after the edit; e.g. dest "12", range 1 to 100, typing
	   // "3" gives "123", so "" drops the edit, while null keeps it.
	   String newVal = dest.subSequence(0, dstart).toString() + source.subSequence(start, end).toString()
			   + dest.subSequence(dend, dest.length()).toString();
	   int input = Integer.parseInt(newVal);
	   if (isInRange(min, max, input)) {
		   return null;
	   }
	  } catch (NumberFormatException nfe) {
		  // non-numeric input is rejected below
	  	}
	  return "";
	 }
	 
	 private boolean isInRange(int min, int max, int input) {
	  int low = Math.min(min, max);
	  int high = Math.max(min, max);
	 
	  return high >= input && input >= low;
	 }
	 
	}
