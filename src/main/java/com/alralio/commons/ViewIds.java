package com.alralio.commons;

public final class ViewIds
{
	public static final int DateTimePicker = R.id.DateTimePicker;
	public static final int DatePicker = R.id.DatePicker;
	public static final int TimePicker = R.id.TimePicker;

	public static final int button_pick_date = R.id.button_pick_date;
	public static final int button_pick_time = R.id.button_pick_time;

	public static final int textViewRepeat = R.id.textViewRepeat;

    public static final int reminder = R.id.reminder;

	public static final int spinnerTypeRepeat = R.id.spinnerTypeRepeat;
	public static final int editTextNumRepeat = R.id.editTextNumRepeat;
	public static final int layout_repeat = R.id.layout_repeat;

	public static final int text_view_repeat_type = R.id.text_view_repeat_type;

	public static final int extra_info_repeat = R.id.extra_info_repeat;

	public static final int title_edit = R.id.title_edit;
	public static final int title_options = R.id.title_options;
	public static final int more_info_layout = R.id.more_info_layout;

	public static final int deleteAfterComplete = R.id.deleteAfterComplete;

	public static final int repeat_days = R.id.repeat_days;
}
