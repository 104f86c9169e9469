/*
 * Holds integer resource ids as static final int literals, one per resource name, for code that
 * looks up integer resources. Because the values are compile-time constants, Java inlines them
 * into calling classes. Callers must therefore be recompiled whenever a value here changes.
 * Otherwise they keep using the old number.
 */
package com.alralio.ids;

/**
 * Integer resource ids.
 */
public final class IntegerIds {

  /**
   * Entries are sorted by name, not by value, so the numbers do not rise in declaration order.
   */
  public static final int abc_config_activityDefaultDur = 2131623941;
  public static final int abc_config_activityShortDur = 2131623942;
  public static final int abc_max_action_buttons = 2131623939;
  public static final int cancel_button_image_alpha = 2131623943;
  public static final int default_animation_frame_duration = 2131623944;
  public static final int default_circle_indicator_orientation = 2131623945;
  public static final int default_title_indicator_footer_indicator_style = 2131623946;
  public static final int default_title_indicator_line_position = 2131623947;
  public static final int default_underline_indicator_fade_delay = 2131623948;
  public static final int default_underline_indicator_fade_length = 2131623949;
  public static final int design_snackbar_text_max_lines = 2131623940;
  public static final int google_play_services_version = 2131623950;
  public static final int long_animation_frame_duration = 2131623951;
  public static final int short_animation_frame_duration = 2131623952;
  public static final int status_bar_notification_info_maxnum = 2131623953;
  public static final int twofortyfouram_locale_maximum_blurb_length = 2131623936;
  public static final int weather_weight_content_left = 2131623954;
  public static final int weather_weight_content_right = 2131623955;
  public static final int weather_weight_title_left = 2131623956;
  public static final int weather_weight_title_right = 2131623957;
}
