/*
 * Repeats three R.bool ids under their own names; read them with Resources.getBoolean.
 */
package com.bradero.main;

public final class BoolResources
{
	public static final int isSmallDevice = R.bool.isSmallDevice;

	public static final int isSmallHeight = R.bool.isSmallHeight;

	public static final int isTablet = R.bool.isTablet;
}
