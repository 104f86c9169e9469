/*
 * Re-exports the generated R.color ids as named int constants so other code can refer to these
 * color resources through this class. Each field holds an id, not an ARGB value. To get the actual
 * color, resolve it with ContextCompat.getColor or Resources.getColor, and to get a state list,
 * use the matching ColorStateList getter. Because the lookup happens at runtime, the color it
 * yields can depend on the current configuration, such as night mode.
 */
package com.alralio.commons;

public final class ColorResources {
	
    /**
     * The ids are read from R when the class initializes. They are final, so assigning to them is
     * a compile error.
     */
    public final static int accent = R.color.accent;
    public final static int amber_100 = R.color.amber_100;
    public final static int amber_200 = R.color.amber_200;
    public final static int amber_300 = R.color.amber_300;
    public final static int amber_400 = R.color.amber_400;
    public final static int amber_50 = R.color.amber_50;
    public final static int amber_500 = R.color.amber_500;
    public final static int amber_600 = R.color.amber_600;
    public final static int amber_700 = R.color.amber_700;
    public final static int amber_800 = R.color.amber_800;
    public final static int amber_900 = R.color.amber_900;
    public final static int amber_A100 = R.color.amber_A100;
    public final static int amber_A200 = R.color.amber_A200;
    public final static int amber_A400 = R.color.amber_A400;
    public final static int amber_A700 = R.color.amber_A700;
    /**
     * Each id in this list stands alone. Nothing in this class ties shades of one family together
     * or orders them by number.
     */
    public final static int clock_black = R.color.clock_black;
    public final static int clock_dark_gray = R.color.clock_dark_gray;
    public final static int bg_day_tint_color = R.color.bg_day_tint_color;
    public final static int blue_100 = R.color.blue_100;
    public final static int blue_200 = R.color.blue_200;
    public final static int blue_300 = R.color.blue_300;
    public final static int blue_400 = R.color.blue_400;
    public final static int blue_50 = R.color.blue_50;
    public final static int blue_500 = R.color.blue_500;
    public final static int blue_600 = R.color.blue_600;
    public final static int blue_700 = R.color.blue_700;
    public final static int blue_800 = R.color.blue_800;
    public final static int blue_900 = R.color.blue_900;
    public final static int blue_A100 = R.color.blue_A100;
    public final static int blue_A200 = R.color.blue_A200;
    public final static int blue_A400 = R.color.blue_A400;
    public final static int blue_A700 = R.color.blue_A700;
    public final static int blue_grey_100 = R.color.blue_grey_100;
    public final static int blue_grey_200 = R.color.blue_grey_200;
    public final static int blue_grey_300 = R.color.blue_grey_300;
    public final static int blue_grey_400 = R.color.blue_grey_400;
    public final static int blue_grey_50 = R.color.blue_grey_50;
    public final static int blue_grey_500 = R.color.blue_grey_500;
    public final static int blue_grey_600 = R.color.blue_grey_600;
    public final static int blue_grey_700 = R.color.blue_grey_700;
    public final static int blue_grey_800 = R.color.blue_grey_800;
    public final static int blue_grey_900 = R.color.blue_grey_900;
    public final static int brown_100 = R.color.brown_100;
    public final static int brown_200 = R.color.brown_200;
    public final static int brown_300 = R.color.brown_300;
    public final static int brown_400 = R.color.brown_400;
    public final static int brown_50 = R.color.brown_50;
    public final static int brown_500 = R.color.brown_500;
    public final static int brown_600 = R.color.brown_600;
    public final static int brown_700 = R.color.brown_700;
    public final static int brown_800 = R.color.brown_800;
    public final static int brown_900 = R.color.brown_900;
    public final static int cyan_100 = R.color.cyan_100;
    public final static int cyan_200 = R.color.cyan_200;
    public final static int cyan_300 = R.color.cyan_300;
    public final static int cyan_400 = R.color.cyan_400;
    public final static int cyan_50 = R.color.cyan_50;
    public final static int cyan_500 = R.color.cyan_500;
    public final static int cyan_600 = R.color.cyan_600;
    public final static int cyan_700 = R.color.cyan_700;
    public final static int cyan_800 = R.color.cyan_800;
    public final static int cyan_900 = R.color.cyan_900;
    public final static int cyan_A100 = R.color.cyan_A100;
    public final static int cyan_A200 = R.color.cyan_A200;
    public final static int cyan_A400 = R.color.cyan_A400;
    public final static int cyan_A700 = R.color.cyan_A700;
    public final static int dark_purple_100 = R.color.dark_purple_100;
    public final static int dark_purple_200 = R.color.dark_purple_200;
    public final static int dark_purple_300 = R.color.dark_purple_300;
    public final static int dark_purple_400 = R.color.dark_purple_400;
    public final static int dark_purple_50 = R.color.dark_purple_50;
    public final static int dark_purple_500 = R.color.dark_purple_500;
    public final static int dark_purple_600 = R.color.dark_purple_600;
    public final static int dark_purple_700 = R.color.dark_purple_700;
    public final static int dark_purple_800 = R.color.dark_purple_800;
    public final static int dark_purple_900 = R.color.dark_purple_900;
    public final static int dark_purple_A100 = R.color.dark_purple_A100;
    public final static int dark_purple_A200 = R.color.dark_purple_A200;
    public final static int dark_purple_A400 = R.color.dark_purple_A400;
    public final static int dark_purple_A700 = R.color.dark_purple_A700;
    public final static int deep_orange_100 = R.color.deep_orange_100;
    public final static int deep_orange_200 = R.color.deep_orange_200;
    public final static int deep_orange_300 = R.color.deep_orange_300;
    public final static int deep_orange_400 = R.color.deep_orange_400;
    public final static int deep_orange_50 = R.color.deep_orange_50;
    public final static int deep_orange_500 = R.color.deep_orange_500;
    /**
     * This id is used the same way as its neighbours. Its alpha channel lives in the resource, not
     * in this int.
     */
    public final static int deep_orange_500_trans = R.color.deep_orange_500_trans;
    public final static int deep_orange_600 = R.color.deep_orange_600;
    public final static int deep_orange_700 = R.color.deep_orange_700;
    public final static int deep_orange_800 = R.color.deep_orange_800;
    public final static int deep_orange_900 = R.color.deep_orange_900;
    public final static int deep_orange_A100 = R.color.deep_orange_A100;
    public final static int deep_orange_A200 = R.color.deep_orange_A200;
    public final static int deep_orange_A400 = R.color.deep_orange_A400;
    public final static int deep_orange_A700 = R.color.deep_orange_A700;
    public final static int green_100 = R.color.green_100;
    public final static int green_200 = R.color.green_200;
    public final static int green_300 = R.color.green_300;
    public final static int green_400 = R.color.green_400;
    public final static int green_50 = R.color.green_50;
    public final static int green_500 = R.color.green_500;
    public final static int green_600 = R.color.green_600;
    public final static int green_700 = R.color.green_700;
    public final static int green_800 = R.color.green_800;
    public final static int green_900 = R.color.green_900;
    public final static int green_A100 = R.color.green_A100;
    public final static int green_A200 = R.color.green_A200;
    public final static int green_A400 = R.color.green_A400;
    public final static int green_A700 = R.color.green_A700;
    public final static int grey_100 = R.color.grey_100;
    public final static int grey_200 = R.color.grey_200;
    public final static int grey_300 = R.color.grey_300;
    public final static int grey_400 = R.color.grey_400;
    public final static int grey_50 = R.color.grey_50;
    public final static int grey_500 = R.color.grey_500;
    public final static int grey_600 = R.color.grey_600;
    public final static int grey_700 = R.color.grey_700;
    public final static int grey_800 = R.color.grey_800;
    public final static int grey_900 = R.color.grey_900;
    public final static int grey_black_1000 = R.color.grey_black_1000;
    public final static int grey_white_1000 = R.color.grey_white_1000;
    public final static int indigo_100 = R.color.indigo_100;
    public final static int indigo_200 = R.color.indigo_200;
    public final static int indigo_300 = R.color.indigo_300;
    public final static int indigo_400 = R.color.indigo_400;
    public final static int indigo_50 = R.color.indigo_50;
    public final static int indigo_500 = R.color.indigo_500;
    public final static int indigo_600 = R.color.indigo_600;
    public final static int indigo_700 = R.color.indigo_700;
    public final static int indigo_800 = R.color.indigo_800;
    public final static int indigo_900 = R.color.indigo_900;
    public final static int indigo_A100 = R.color.indigo_A100;
    public final static int indigo_A200 = R.color.indigo_A200;
    public final static int indigo_A400 = R.color.indigo_A400;
    public final static int indigo_A700 = R.color.indigo_A700;
    public final static int light_blue_100 = R.color.light_blue_100;
    public final static int light_blue_200 = R.color.light_blue_200;
    public final static int light_blue_300 = R.color.light_blue_300;
    public final static int light_blue_400 = R.color.light_blue_400;
    public final static int light_blue_50 = R.color.light_blue_50;
    public final static int light_blue_500 = R.color.light_blue_500;
    public final static int light_blue_600 = R.color.light_blue_600;
    public final static int light_blue_700 = R.color.light_blue_700;
    public final static int light_blue_800 = R.color.light_blue_800;
    public final static int light_blue_900 = R.color.light_blue_900;
    public final static int light_blue_A100 = R.color.light_blue_A100;
    public final static int light_blue_A200 = R.color.light_blue_A200;
    public final static int light_blue_A400 = R.color.light_blue_A400;
    public final static int light_blue_A700 = R.color.light_blue_A700;
    public final static int light_green_100 = R.color.light_green_100;
    public final static int light_green_200 = R.color.light_green_200;
    public final static int light_green_300 = R.color.light_green_300;
    public final static int light_green_400 = R.color.light_green_400;
    public final static int light_green_50 = R.color.light_green_50;
    public final static int light_green_500 = R.color.light_green_500;
    public final static int light_green_600 = R.color.light_green_600;
    public final static int light_green_700 = R.color.light_green_700;
    public final static int light_green_800 = R.color.light_green_800;
    public final static int light_green_900 = R.color.light_green_900;
    public final static int light_green_A100 = R.color.light_green_A100;
    public final static int light_green_A200 = R.color.light_green_A200;
    public final static int light_green_A400 = R.color.light_green_A400;
    public final static int light_green_A700 = R.color.light_green_A700;
    public final static int lime_100 = R.color.lime_100;
    public final static int lime_200 = R.color.lime_200;
    public final static int lime_300 = R.color.lime_300;
    public final static int lime_400 = R.color.lime_400;
    public final static int lime_50 = R.color.lime_50;
    public final static int lime_500 = R.color.lime_500;
    public final static int lime_600 = R.color.lime_600;
    public final static int lime_700 = R.color.lime_700;
    public final static int lime_800 = R.color.lime_800;
    public final static int lime_900 = R.color.lime_900;
    public final static int lime_A100 = R.color.lime_A100;
    public final static int lime_A200 = R.color.lime_A200;
    public final static int lime_A400 = R.color.lime_A400;
    public final static int lime_A700 = R.color.lime_A700;
    /**
     * These and the step_pager ids below may point to plain colors or to color state lists. Code
     * that reads one of them must use a getter that fits the resource's actual type.
     */
    public final static int material_button_color_highlighted = R.color.material_button_color_highlighted;
    public final static int material_button_color_normal = R.color.material_button_color_normal;
    public final static int material_button_color_pressed = R.color.material_button_color_pressed;
    public final static int material_textview_color_title_dark = R.color.material_textview_color_title_dark;
    public final static int material_textview_color_title_light = R.color.material_textview_color_title_light;
    public final static int orange_100 = R.color.orange_100;
    public final static int orange_200 = R.color.orange_200;
    public final static int orange_300 = R.color.orange_300;
    public final static int orange_400 = R.color.orange_400;
    public final static int orange_50 = R.color.orange_50;
    public final static int orange_500 = R.color.orange_500;
    public final static int orange_600 = R.color.orange_600;
    public final static int orange_700 = R.color.orange_700;
    public final static int orange_800 = R.color.orange_800;
    public final static int orange_900 = R.color.orange_900;
    public final static int orange_A100 = R.color.orange_A100;
    public final static int orange_A200 = R.color.orange_A200;
    public final static int orange_A400 = R.color.orange_A400;
    public final static int orange_A700 = R.color.orange_A700;
    public final static int pink_100 = R.color.pink_100;
    public final static int pink_200 = R.color.pink_200;
    public final static int pink_300 = R.color.pink_300;
    public final static int pink_400 = R.color.pink_400;
    public final static int pink_50 = R.color.pink_50;
    public final static int pink_500 = R.color.pink_500;
    public final static int pink_600 = R.color.pink_600;
    public final static int pink_700 = R.color.pink_700;
    public final static int pink_800 = R.color.pink_800;
    public final static int pink_900 = R.color.pink_900;
    public final static int pink_A100 = R.color.pink_A100;
    public final static int pink_A200 = R.color.pink_A200;
    public final static int pink_A400 = R.color.pink_A400;
    public final static int pink_A700 = R.color.pink_A700;
    public final static int primary = R.color.primary;
    public final static int primary_dark = R.color.primary_dark;
    public final static int primary_light = R.color.primary_light;
    public final static int purple_100 = R.color.purple_100;
    public final static int purple_200 = R.color.purple_200;
    public final static int purple_300 = R.color.purple_300;
    public final static int purple_400 = R.color.purple_400;
    public final static int purple_50 = R.color.purple_50;
    public final static int purple_500 = R.color.purple_500;
    public final static int purple_600 = R.color.purple_600;
    public final static int purple_700 = R.color.purple_700;
    public final static int purple_800 = R.color.purple_800;
    public final static int purple_900 = R.color.purple_900;
    public final static int purple_A100 = R.color.purple_A100;
    public final static int purple_A200 = R.color.purple_A200;
    public final static int purple_A400 = R.color.purple_A400;
    public final static int purple_A700 = R.color.purple_A700;
    public final static int red_100 = R.color.red_100;
    public final static int red_200 = R.color.red_200;
    public final static int red_300 = R.color.red_300;
    public final static int red_400 = R.color.red_400;
    public final static int red_50 = R.color.red_50;
    public final static int red_500 = R.color.red_500;
    public final static int red_600 = R.color.red_600;
    public final static int red_700 = R.color.red_700;
    public final static int red_800 = R.color.red_800;
    public final static int red_900 = R.color.red_900;
    public final static int red_A100 = R.color.red_A100;
    public final static int red_A200 = R.color.red_A200;
    public final static int red_A400 = R.color.red_A400;
    public final static int red_A700 = R.color.red_A700;
    public final static int review_green = R.color.review_green;
    public final static int step_pager_next_tab_color = R.color.step_pager_next_tab_color;
    public final static int step_pager_previous_tab_color = R.color.step_pager_previous_tab_color;
    public final static int step_pager_selected_last_tab_color = R.color.step_pager_selected_last_tab_color;
    public final static int step_pager_selected_tab_color = R.color.step_pager_selected_tab_color;
    public final static int teal_100 = R.color.teal_100;
    public final static int teal_200 = R.color.teal_200;
    public final static int teal_300 = R.color.teal_300;
    public final static int teal_400 = R.color.teal_400;
    public final static int teal_50 = R.color.teal_50;
    public final static int teal_500 = R.color.teal_500;
    public final static int teal_600 = R.color.teal_600;
    public final static int teal_700 = R.color.teal_700;
    public final static int teal_800 = R.color.teal_800;
    public final static int teal_900 = R.color.teal_900;
    public final static int teal_A100 = R.color.teal_A100;
    public final static int teal_A200 = R.color.teal_A200;
    public final static int teal_A400 = R.color.teal_A400;
    public final static int teal_A700 = R.color.teal_A700;
    public final static int text_light = R.color.text_light;
    /**
     * These ids still need to be resolved through Resources before they can be drawn. Passing the
     * raw id where a color int is expected draws the wrong color.
     */
    public final static int transparent = R.color.transparent;
    public final static int transparent_white = R.color.transparent_white;
    public final static int warning_color = R.color.warning_color;
    public final static int yellow_100 = R.color.yellow_100;
    public final static int yellow_200 = R.color.yellow_200;
    public final static int yellow_300 = R.color.yellow_300;
    public final static int yellow_400 = R.color.yellow_400;
    public final static int yellow_50 = R.color.yellow_50;
    public final static int yellow_500 = R.color.yellow_500;
    public final static int yellow_600 = R.color.yellow_600;
    public final static int yellow_700 = R.color.yellow_700;
    public final static int yellow_800 = R.color.yellow_800;
    public final static int yellow_900 = R.color.yellow_900;
    public final static int yellow_A100 = R.color.yellow_A100;
    public final static int yellow_A200 = R.color.yellow_A200;
    public final static int yellow_A400 = R.color.yellow_A400;
    public final static int yellow_A700 = R.color.yellow_A700;


}
