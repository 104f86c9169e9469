/*
 * Holds integer resource id constants for menu items and breadcrumbs; three are set inline and two
 * are set in a static initializer.
 */
package com.alvetor.plugin.res;

/**
 * String resource ids for the Locale plug-in's menu items and breadcrumbs.
 */
public final class LocaleResourceIds
{
  public static final int twofortyfouram_locale_breadcrumb_format;

  public static final int twofortyfouram_locale_breadcrumb_separator;

  public static final int twofortyfouram_locale_menu_dontsave = 2131361874;

  public static final int twofortyfouram_locale_menu_help = 2131361875;

  public static final int twofortyfouram_locale_menu_save = 2131361876;

  static
  {
    // The block runs once when the class loads, so both final fields are set before any read.
    twofortyfouram_locale_breadcrumb_format = 2131361872;
    twofortyfouram_locale_breadcrumb_separator = 2131361873;
  }
}
