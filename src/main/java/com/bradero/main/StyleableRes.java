/*
 * Re-exports the ParallaxScroll styleable from R. The int[] holds the attribute IDs to pass to
 * obtainStyledAttributes. The two int constants are indexes into the TypedArray that call returns.
 */
package com.bradero.main;

public final class StyleableRes
{
	/**
	 * The same array object as R.styleable.ParallaxScroll, not a copy, so changing its elements
	 * would change R's array as well.
	 */
	public static final int[] ParallaxScroll = R.styleable.ParallaxScroll;

	public static final int ParallaxScroll_alpha_factor = R.styleable.ParallaxScroll_alpha_factor;

	public static final int ParallaxScroll_parallax_factor = R.styleable.ParallaxScroll_parallax_factor;
}
