/*
 * Exposes the video action drawable's resource ID under its R.drawable name.
 */
package com.bradero.main;

public final class DrawableResources
{
	public static final int ic_action_video = R.drawable.ic_action_video;
}
