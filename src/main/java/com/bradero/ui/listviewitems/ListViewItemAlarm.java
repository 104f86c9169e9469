/*
 * A list row for a quick alarm rule that checks whether the alarm's ringtone URI can be loaded
 * into a MediaPlayer and shows a warning icon when it cannot. The check runs once per item, and
 * its result is cached in two flags. Those flags are written to the Parcel after the superclass
 * fields and read back in the same order, so a restored item skips the check. A SecurityException
 * while loading asks the callback for external storage read and write permissions.
 */
package com.bradero.ui.listviewitems;

import android.Manifest;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;

import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.main.StringResources;
import com.bradero.model.actions.ActionAlarm;
import com.bradero.model.quickrules.RuleQuickAlarm;

public class ListViewItemAlarm extends ListViewItemQuickRule {

    /**
     * A single player is shared by all alarm rows and created on first use. It is reset after
     * every check so the next setDataSource call starts from the idle state.
     */
    private static MediaPlayer ringtonePlayer;
    protected RuleQuickAlarm rule2;
    /**
     * Set once the ringtone check has run. ringtoneValid only holds a result once this is true.
     */
    private boolean ringtoneChecked;
    private boolean ringtoneValid;

    public ListViewItemAlarm(Activity context, long id, RuleQuickAlarm rule,
		    ListViewItemQuickRuleListener callback) {
    	super(context, id, rule, callback);
		this.rule2 = rule;
	}

    public ListViewItemAlarm(Parcel source) {
        super(source);
        // These reads must match the order in writeToParcel: the checked flag first, then the
        // valid flag.
        ringtoneChecked = source.readInt() == 1;
        ringtoneValid = source.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(ringtoneChecked ? 1 : 0);
        dest.writeInt(ringtoneValid ? 1 : 0);
    }

	@Override
	protected void showWarnings(ViewGroup row) {
		super.showWarnings(row);
        if (!ringtoneChecked)
        {
            // Starts as valid, so a null action, an alert type other than 0 or 1, or a null URI
            // never shows the warning.
            boolean isValidRingtone = true;
            ActionAlarm alarmAction = ((RuleQuickAlarm) this.getRule()).getAlarmAction();
            if (alarmAction != null && (alarmAction.alertType == 1 ||
                    alarmAction.alertType == 0)) {
                if (alarmAction.silent) {
                    isValidRingtone = true;
                }
                else if (alarmAction.alertUri != null) {
                    App.log("CheckRingtoneTask - Checking: " + alarmAction.alertUri, LogType.LOG_TYPE_D);
                    if (ringtonePlayer == null)
                        ringtonePlayer = new MediaPlayer();

                    // A ringtone that cannot be set as data source is treated as invalid
                    try {
                        ringtonePlayer.setDataSource(getContext(), alarmAction.alertUri);
                    }
                    catch (Exception e) {
                        logRingtoneError(e);
                        if (e instanceof SecurityException) {
                            callback.onEntriesChanged(
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE});
                        }
                        isValidRingtone = false;
                    }
                    finally {
                        // Runs whether setDataSource succeeded or threw, returning the shared
                        // player to idle for the next row.
                        ringtonePlayer.reset();
                    }

                }
            }
            // Marked as checked even when the ringtone is invalid, so later redraws reuse the
            // cached result instead of probing again.
            ringtoneChecked = true;
            ringtoneValid = isValidRingtone;
        }
        showInvalidRingtoneAlert(row, ringtoneValid);
	}

    private void logRingtoneError(Exception e)
    {
        App.log("CheckRingtoneTask - " + e.getMessage(), LogType.LOG_TYPE_E);
    }

	private void showInvalidRingtoneAlert(ViewGroup row, boolean valid)
	{
		// No icon is added if a warning view is already present on this item.
		if (!valid && this.warningView == null)
			this.addWarningIcon(row, getString2(StringResources.alert_invalid_ringtone));
	}

	/**
	 * Unparcelling goes through the Parcel constructor, which restores the cached ringtone flags.
	 */
	public static final Parcelable.Creator<ListViewItemAlarm> CREATOR = new Creator<ListViewItemAlarm>() {

        @Override
        public ListViewItemAlarm createFromParcel(Parcel source) {
            return readItem(source);
        }

        @Override
        public ListViewItemAlarm[] newArray(int size) {
            return createArray(size);
        }

        public ListViewItemAlarm readItem(Parcel source) {
            return new ListViewItemAlarm(source);
        }

        public ListViewItemAlarm[] createArray(int size) {
            return new ListViewItemAlarm[size];
        }
    };
}
