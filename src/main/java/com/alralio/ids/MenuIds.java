/*
 * Holds menu resource ids as static final int literals, one per menu name. Being compile-time
 * constants, they are inlined into callers, which need recompiling when a value changes.
 */
package com.alralio.ids;

/**
 * Menu resource ids.
 */
public final class MenuIds {

  /**
   * Values rise with the alphabetical names, except that 2131886093 is skipped between
   * menu_drawer_options and menu_sync_alarms.
   */
  public static final int add_playlists = 2131886080;
  public static final int add_profile = 2131886081;
  public static final int add_rule = 2131886082;
  public static final int add_songs = 2131886083;
  public static final int configure_item_overflow = 2131886084;
  public static final int configure_playlist_overflow = 2131886085;
  public static final int configure_playlist_songs_overflow = 2131886086;
  public static final int configure_rule_view_overflow = 2131886087;
  public static final int edit_rule = 2131886088;
  public static final int main = 2131886089;
  public static final int main_debug = 2131886090;
  public static final int manage_places = 2131886091;
  public static final int menu_drawer_options = 2131886092;
  public static final int menu_sync_alarms = 2131886094;
  public static final int new_action = 2131886095;
  public static final int open_photo = 2131886096;
  public static final int save = 2131886097;
  public static final int select_location_menu = 2131886098;
  public static final int twofortyfouram_locale_help_save_dontsave = 2131886099;
}
