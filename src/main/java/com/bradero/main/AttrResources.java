/*
 * Gives six theme attribute ids from R.attr a name in this package; resolve each against a theme,
 * for instance with Theme.resolveAttribute, before use.
 */
package com.bradero.main;

public final class AttrResources
{
	public static final int actionBarSize = R.attr.actionBarSize;

	public static final int colorPrimaryDark = R.attr.colorPrimaryDark;

	public static final int extension_overflow_button_color = R.attr.extension_overflow_button_color;

	public static final int overflow_button = R.attr.overflow_button;

	public static final int text_color_highlight = R.attr.text_color_highlight;

	public static final int text_color_item_background = R.attr.text_color_item_background;
}
