package com.alralio.commons;

public final class LayoutIds
{
	public static final int date_time_dialog = R.layout.date_time_dialog;

	public static final int list_item_review = R.layout.list_item_review;

	public static final int day_button = R.layout.day_button;

	public static final int fragment_page = R.layout.fragment_page;

    public static final int fragment_page_reminder = R.layout.fragment_page_reminder;

	public static final int fragment_page_time = R.layout.fragment_page_time;
}
