/*
 * Static, app-wide lookup data built once when the class loads: lists of language codes and
 * package names, and maps from stored integer keys to sound names, sound resources and icon
 * drawables. The three maps are filled in the static block, so they are complete before any static
 * member is read. One helper reads the installed version code from the package manager. Because
 * the class extends AppConstants, the inherited constants can also be reached through this class.
 */
package com.bradero.main;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.util.SparseArray;

import com.alralio.alarmpadpro.R;
import com.alralio.commons.AppConstants;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AppDefaults extends AppConstants {

  /**
   * Unmodifiable, so add or set throws UnsupportedOperationException. It holds 19 language codes,
   * and every code in ttsLanguages below is also here, so the 12 speech languages are a subset.
   */
  public static final List<String> supportedLanguages = Collections.unmodifiableList(Arrays.asList("en", "pt", "fr", "hu", "de", "sv", "it", "es", "fi", "ro", "tr", "ru", "el", "ko", "pl", "nl", "ja", "zh", "hr"));
  public static final List<String> ttsLanguages = Collections.unmodifiableList(Arrays.asList("en", "es", "nl", "pl", "ru", "pt", "fr", "de", "it", "sv", "tr", "zh"));

  public static final String[] ignoredPackages = {"com.google.android.dialer", "com.bradero.main", "com.bradero.talkerprokey", "android",
    "com.android.mms", "com.android.providers.downloads", "com.iobit.mobilecare","com.weather.Weather", "com.android.systemui"};
  public static final String[] socialPackages = {"com.google.android.calendar", "com.google.android.email", "com.facebook.katana",
    "com.devhd.feedly", "com.google.android.apps.plus", "com.google.android.talk", "com.google.android.keep", "com.linkedin.android",
    "com.google.android.apps.maps", "com.noom.walk", "com.runtastic.android.pedometer.lite", "com.ideashower.readitlater.pro",
    "com.pushbullet.android", "com.andrewshu.android.reddit", "com.skype.raider", "com.twitter.android",
    "com.whatsapp", "com.google.android.youtube", "com.wunderkinder.wunderlistandroid", "com.google.android.gm"};

  /**
   * Equals the first icon value stored in iconResources below.
   */
  public static final int alarmIconRes = DrawableIds.ic_alarm_white_24dp;

  /**
   * soundNames and soundResources use the same seven keys, so a key that has a display name also
   * has a sound. The names of the key ids do not describe the sounds they map to.
   */
  public static final SparseArray<String> soundNames;
  public static final Map<Integer, Integer> soundResources;
  public static final Map<Integer, Integer> iconResources;

  static {
    // Runs once at class load and assigns each final map exactly once. SparseArray.get returns
    // null for an id that was never put.
    soundNames = new SparseArray<String>();
    soundNames.put(R.id.sfx_thunder, "Beats");
    soundNames.put(R.id.sfx_rain2, "Electronic 1");
    soundNames.put(R.id.sfx_rain3, "Electronic 2");
    soundNames.put(R.id.sfx_crickets2, "Melodic");
    soundNames.put(R.id.sfx_birds2, "Soft 1");
    soundNames.put(R.id.sfx_birds3, "Soft 2");
    soundNames.put(R.id.sfx_ocean, "Wake up");

    // The capacity of 7 matches the seven entries. Map.get on an unknown key returns null, so
    // unboxing that result to int throws NullPointerException.
    soundResources = new ArrayMap<Integer, Integer>(7);
    soundResources.put(R.id.sfx_thunder, SoundResources.beats);
    soundResources.put(R.id.sfx_rain2, SoundResources.electronic_1);
    soundResources.put(R.id.sfx_rain3, SoundResources.electronic_2);
    soundResources.put(R.id.sfx_crickets2, SoundResources.melodic);
    soundResources.put(R.id.sfx_birds2, SoundResources.short_and_soft_1);
    soundResources.put(R.id.sfx_birds3, SoundResources.short_and_soft_2);
    soundResources.put(R.id.sfx_ocean, SoundResources.wake_up);

    // 26 is only an initial capacity; 22 pairs are stored. Keys and values are all distinct, so
    // each icon id maps back to exactly one key. The empty transparent icon is one of the choices.
    iconResources = new ArrayMap<Integer, Integer>(26);
    iconResources.put(R.drawable.abc_ab_share_pack_mtrl_alpha, DrawableIds.ic_alarm_white_24dp);
    iconResources.put(R.drawable.abc_action_bar_item_background_material, DrawableIds.ic_directions_bike_white_24dp);
    iconResources.put(R.drawable.abc_btn_borderless_material, DrawableIds.ic_directions_car_white_24dp);
    iconResources.put(R.drawable.abc_btn_check_material, DrawableIds.ic_event_white_24dp);
    iconResources.put(R.drawable.abc_btn_check_to_on_mtrl_000, DrawableIds.ic_favorite_white_24dp);
    iconResources.put(R.drawable.abc_btn_check_to_on_mtrl_015, DrawableIds.ic_redeem_white_24dp);
    iconResources.put(R.drawable.abc_btn_colored_material, DrawableIds.ic_shopping_cart_white_24dp);
    iconResources.put(R.drawable.abc_btn_default_mtrl_shape, DrawableIds.ic_wallet_travel_white_24dp);
    iconResources.put(R.drawable.abc_btn_radio_material, DrawableIds.ic_directions_bus_white_24dp);
    iconResources.put(R.drawable.abc_btn_radio_to_on_mtrl_000, DrawableIds.ic_directions_walk_white_24dp);
    iconResources.put(R.drawable.abc_cab_background_top_material, DrawableIds.ic_pill_white_24dp);
    iconResources.put(R.drawable.abc_cab_background_top_mtrl_alpha, DrawableIds.ic_bookmark_white_24dp);
    iconResources.put(R.drawable.abc_control_background_material, DrawableIds.ic_plane_white_24dp);
    iconResources.put(R.drawable.abc_dialog_material_background_dark, DrawableIds.ic_local_restaurant_white_24dp);
    iconResources.put(R.drawable.abc_dialog_material_background_light, DrawableIds.ic_empty_transparent_24dp);
    iconResources.put(R.drawable.abc_edit_text_material, DrawableIds.ic_coffee_white_24dp);
    iconResources.put(R.drawable.abc_item_background_holo_light, DrawableIds.ic_home_black_24dp);
    iconResources.put(R.drawable.abc_list_divider_mtrl_alpha, DrawableIds.ic_home_white_24dp);
    iconResources.put(R.drawable.abc_seekbar_track_material, DrawableIds.ic_wallet_travel_black_24dp);
    iconResources.put(R.drawable.abc_menu_hardkey_panel_mtrl_mult, DrawableIds.ic_room_white_24dp);
    iconResources.put(R.drawable.abc_list_selector_holo_light, DrawableIds.ic_room_black_24dp);
    iconResources.put(R.drawable.abc_list_focused_holo, DrawableIds.ic_hotel_white_24dp);
  }

  /** Returns the installed version code, or 1 if the package manager does not support the lookup. */
  public static int getVersionCode(Context context) {
    try {
      // getPackageInfo declares NameNotFoundException, which reaches the general catch and is
      // rethrown unchecked. The UnsupportedOperationException catch has to come first, because
      // Java rejects a catch that an earlier, broader one makes unreachable.
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch(UnsupportedOperationException e) {
      return 1;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
}
