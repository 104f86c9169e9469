package com.alralio.commons;

public final class StyleableIds
{
	public static final int[] TextTime = R.styleable.TextTime;
	public static final int TextTime_format12Hour = R.styleable.TextTime_format12Hour;
	public static final int TextTime_format24Hour = R.styleable.TextTime_format24Hour;
	public static final int TextTime_timeZone = R.styleable.TextTime_timeZone;
}
