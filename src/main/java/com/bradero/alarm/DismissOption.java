/*
 * Registry of the ways an alarm can be dismissed. Each option holds an id, a title resource, an
 * optional settings dialog, the screen class that implements it, an optional in-app product id and
 * required hardware features. Every instance adds itself to allOptions and optionsById when
 * constructed, so listing follows construction order and lookups go by id. The NFC and QR code
 * options exist only after their setters have run. getAvailable filters the registry by the
 * features the device reports.
 */
package com.bradero.alarm;

import android.content.pm.PackageManager;
import android.support.v4.app.DialogFragment;

import com.alralio.commons.billing.ProductId;
import com.alralio.commons.model.ChoiceInfo;
import com.alralio.commons.model.StringArrayHolder;
import com.bradero.alarm.settings.ButtonsDismissOptionSettingsDialog;
import com.bradero.alarm.settings.MathPuzzleDismissOptionSettingsDialog;
import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.ui.SettingsDialogFragment;
import com.bradero.ui.alarm.ButtonGlowPadDismissSnoozeOption;
import com.bradero.ui.alarm.ButtonsDismissSnoozeOption;
import com.bradero.ui.alarm.DismissSnoozeOption;
import com.bradero.ui.alarm.GlowPadDismissSnoozeOption;
import com.bradero.ui.alarm.MathPuzzleDismissSnoozeOption;
import com.bradero.ui.alarm.TapAnywhereDismissSnoozeOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DismissOption extends StringArrayHolder
implements ChoiceInfo
{
  public static DismissOption nfcOption;
  public static DismissOption qrCodeOption;
  /**
   * Both collections must be declared before the option constants. Static initialization runs in
   * source order, and every constructor adds to them.
   */
  private static final Map<Integer, DismissOption> optionsById = new HashMap<Integer, DismissOption>();
  private static final List<DismissOption> allOptions = new ArrayList<DismissOption>();
  /**
   * The ids 1, 6, 2, 4 and 3 are registered in this declaration order, which getAll keeps; getAll
   * does not sort by id.
   */
  public static final DismissOption glowPadOption = new DismissOption(1, StringResources.dismiss_option_glowpad, 0, true, null, GlowPadDismissSnoozeOption.class, null);
  public static final DismissOption tapAnywhereOption = new DismissOption(6, StringResources.dismiss_option_tap_anywhere, 0, true, null, TapAnywhereDismissSnoozeOption.class, null);
  public static final DismissOption buttonsOption = new DismissOption(2, StringResources.dismiss_option_buttons, 0, true, ButtonsDismissOptionSettingsDialog.class, ButtonsDismissSnoozeOption.class, null);
  public static final DismissOption buttonGlowPadOption = new DismissOption(4, StringResources.dismiss_option_buttons_glowpad, 0, true, null, ButtonGlowPadDismissSnoozeOption.class, null);
  public static final DismissOption mathPuzzleOption = new DismissOption(3, StringResources.dismiss_option_math_puzzle, 0, false, MathPuzzleDismissOptionSettingsDialog.class, MathPuzzleDismissSnoozeOption.class, null);
  private final int dismissId;
  private final int titleResId;
  private final int extraResId;
  private final boolean enabledByDefault;
  private final Class<? extends SettingsDialogFragment> settingsDialogClass;
  private final Class<? extends DismissSnoozeOption> snoozeOptionClass;
  private final String iabProductId;
  private String[] requiredPermissions;

  public static void setNfcOption(final Class<? extends SettingsDialogFragment> settingsDialog, final Class<? extends DismissSnoozeOption> snoozeOptionClass)
  {
      // The extra strings go to setStrings, and "android.hardware.nfc" is the feature getAvailable
      // checks. Each call registers a new id-5 instance: allOptions gains another entry while
      // optionsById keeps only the latest.
      nfcOption = new DismissOption(5, StringResources.dismiss_option_nfc_tag, 0, false, settingsDialog, snoozeOptionClass, ProductId.IAB_PRODUCT_DISMISS_OPTION_NFC_TAG.getSku(), new String[] { "android.permission.NFC" }, new String[] { "android.hardware.nfc" });
  }

  public static void setQrCodeOption(final Class<? extends SettingsDialogFragment> settingsDialog, final Class<? extends DismissSnoozeOption> snoozeOption)
  {
      // Registers id 7 with no product id, and the option depends on the "android.hardware.camera"
      // feature.
      qrCodeOption = new DismissOption(7, StringResources.dismiss_option_qr_code, 0, false, settingsDialog, snoozeOption, null, new String[] { "android.permission.CAMERA" }, new String[] { "android.hardware.camera" });
  }

  DismissOption(final int dismissId, final int titleResId, final int extraResId, final boolean enabledByDefault,
          final Class<? extends SettingsDialogFragment> settingsDialogClass,
          final Class<? extends DismissSnoozeOption> snoozeOptionClass, final String iabProductId, final String[] strings, final String[] requiredPermissions)
  {
      this(dismissId, titleResId, extraResId, enabledByDefault, settingsDialogClass, snoozeOptionClass, iabProductId);
      setStrings(strings);
      this.requiredPermissions = requiredPermissions;
  }

  DismissOption(final int dismissId, final int titleResId, final int extraResId, final boolean enabledByDefault,
          final Class<? extends SettingsDialogFragment> settingsDialogClass,
          final Class<? extends DismissSnoozeOption> snoozeOptionClass, final String iabProductId)
  {
      this.dismissId = dismissId;
      this.titleResId = titleResId;
      this.extraResId = extraResId;
      this.enabledByDefault = enabledByDefault;
      this.settingsDialogClass = settingsDialogClass;
      this.snoozeOptionClass = snoozeOptionClass;
      this.iabProductId = iabProductId;
      // The default is an empty array, so options built without requirements always pass the
      // feature check in getAvailable.
      this.requiredPermissions = new String[0];
      allOptions.add(this);
      optionsById.put(Integer.valueOf(this.dismissId), this);
  }

  @Override
  public String getTitle()
  {
      return App.getContext().getString(this.titleResId);
  }

  @Override
public String toString() {
    return getTitle();
}

@Override
public int getId()
  {
    return dismissId;
  }

  @Override
public int getPosition()
  {
    // Every option constructed in this class passes 0 here.
    return this.extraResId;
  }

  public String getIabProductId()
  {
    return this.iabProductId;
  }

  public static DismissOption[] getAll()
  {
    // Returns a new array in registration order, so callers can change it without affecting the
    // registry.
    return allOptions.toArray(new DismissOption[allOptions.size()]);
  }

  public static DismissOption[] getAvailable()
  {
      PackageManager pm = App.getContext().getPackageManager();
      List<DismissOption> feasible = new ArrayList<DismissOption>();
      for(DismissOption option : getAll())
      {
        boolean canUse = true;
        // Every entry is checked with hasSystemFeature, and one missing feature excludes the
        // option. For example, the QR code option is dropped on a device without a camera.
        for(String permission : option.getRequiredPermissions())
        {
          if (!pm.hasSystemFeature(permission)) {
            canUse = false;
          }
        }
        if (canUse) {
          feasible.add(option);
        }
      }
      return (DismissOption[])feasible.toArray(new DismissOption[0]);
  }

  public static DismissOption fromId(int id)
  {
    // A stored 0 resolves to the glow pad option (id 1). Any id that is not registered throws, and
    // that includes 5 and 7 before their setters have run.
    if (id == 0) id = 1;
    DismissOption option = optionsById.get(Integer.valueOf(id));
    if (option == null) throw new RuntimeException("Unknown id for ring option found: " + id);
    return option;
  }

  public boolean isEnabledByDefault()
  {
    return this.enabledByDefault;
  }

  @Override
  public Class<? extends DialogFragment> getDialogClass()
  {
    return this.settingsDialogClass;
  }

  public Class<? extends DismissSnoozeOption> getSnoozeOptionClass()
  {
    return this.snoozeOptionClass;
  }

  public boolean hasSettingsDialog()
  {
    return this.settingsDialogClass != null;
  }

  public String[] getRequiredPermissions()
  {
    return this.requiredPermissions;
  }

    /**
     * Hash and equality depend only on dismissId, so two instances with the same id are equal. For
     * example, id 3 hashes to 31 + 3 = 34.
     */
    @Override
  public int hashCode()
  {
    int result = 1;
    result = 31 * result + this.dismissId;
    return result;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    DismissOption other = (DismissOption)obj;
    if (this.dismissId != other.dismissId) {
      return false;
    }
    return true;
  }

}
