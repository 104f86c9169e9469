/*
 * Exposes the notification_player layout's resource ID under its R.layout name.
 */
package com.bradero.main;

public final class LayoutRes
{
	public static final int notification_player = R.layout.notification_player;
}
