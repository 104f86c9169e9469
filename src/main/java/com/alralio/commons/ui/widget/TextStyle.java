/*
 * Names the typography styles that MaterialTextView maps to a typeface and size.
 */
package com.alralio.commons.ui.widget;

public enum TextStyle {
  DEFAULT, REGULAR, TITLE, SUBHEAD, BODY_1, BODY_2, CAPTION
}
