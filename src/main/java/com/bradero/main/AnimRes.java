/*
 * Holds the int identifiers of the animation resources as constants, so calling code names each
 * animation by a field instead of a raw number. Values rise by one per field in the alphabetical
 * order of the names, from 0x7f050000 to 0x7f05001b.
 */
package com.bradero.main;

/**
 * Animations resource identification.
 */
public final class AnimRes {

	public static final int abc_fade_in = 0x7f050000;
	public static final int abc_fade_out = 0x7f050001;
	public static final int abc_grow_fade_in_from_bottom = 0x7f050002;
	public static final int abc_popup_enter = 0x7f050003;
	public static final int abc_popup_exit = 0x7f050004;
	public static final int abc_shrink_fade_out_from_bottom = 0x7f050005;
	public static final int abc_slide_in_bottom = 0x7f050006;
	public static final int abc_slide_in_top = 0x7f050007;
	public static final int abc_slide_out_bottom = 0x7f050008;
	public static final int abc_slide_out_top = 0x7f050009;
	/**
	 * Eleventh field, so its value is 0x7f050000 plus 10, which is 0x7f05000a.
	 */
	public static final int alpha_hide = 0x7f05000a;
	public static final int alpha_show = 0x7f05000b;
	public static final int alpha_show_slow = 0x7f05000c;
	public static final int bounce = 0x7f05000d;
	public static final int bounce_up_translate_to_bottom = 0x7f05000e;
	public static final int design_fab_in = 0x7f05000f;
	public static final int design_fab_out = 0x7f050010;
	public static final int design_snackbar_in = 0x7f050011;
	public static final int design_snackbar_out = 0x7f050012;
	public static final int sb__bottom_in = 0x7f050013;
	public static final int sb__bottom_out = 0x7f050014;
	public static final int sb__top_in = 0x7f050015;
	public static final int sb__top_out = 0x7f050016;
	public static final int translate_from_bottom = 0x7f050017;
	public static final int translate_from_bottom_fast = 0x7f050018;
	public static final int translate_from_right_fast = 0x7f050019;
	public static final int translate_to_right_fast = 0x7f05001a;
	/**
	 * Last of the 28 constants: 0x7f050000 plus 27 gives 0x7f05001b.
	 */
	public static final int translate_to_top = 0x7f05001b;

}
