/*
 * Snooze behaviours a user can choose, with flip-to-snooze as the only constant, described through
 * the same ChoiceInfo contract as the ring options. Ids map to bit positions, so a set of options
 * can be stored as one int with toBitmask. fromBitmask rebuilds the set by resolving each set bit
 * through fromId and the static byId map.
 */
package com.bradero.alarm;

import android.support.v4.app.DialogFragment;

import com.alralio.commons.model.ChoiceInfo;
import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.ui.SettingsDialogFragment;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum SnoozeOption implements ChoiceInfo{

	/**
	 * Has no settings dialog and no params, so getDialogClass returns null for it.
	 */
	SNOOZE_OPTION_FLIP(1, StringResources.snooze_option_flip_to_snooze, 0, null, null);
	
	private int id;
	private int titleRes;
	private int extraValue;
	private Class<? extends SettingsDialogFragment> dialogClass;
	private String params;

	SnoozeOption(int id, int titleRes, int extraValue,
			Class<? extends SettingsDialogFragment> dialogClass, String params) {

		this.id = id;
		this.titleRes = titleRes;
		this.extraValue = extraValue;
		this.dialogClass = dialogClass;
		this.params = params;
		
	}

	@Override
	public String getTitle() {

		return App.getContext().getString(titleRes);
	}

	@Override
	public String toString() {
		return getTitle();
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public int getPosition() {
		return extraValue;
	}

	@Override
	public String[] getStrings() {
		// Returns an empty array rather than null, which matches hasStrings returning false.
		return new String[0];
	}

	@Override
	public boolean hasStrings() {
		return false;
	}

	private static final Map<Integer, SnoozeOption> byId = new HashMap<Integer, SnoozeOption>();

	static {
		for (SnoozeOption t : SnoozeOption.values()) {
			byId.put(t.id, t);
		}
	}

	public static SnoozeOption fromId(int id) {

		if (id == 0)
			id = 1; // we don't support 0

		SnoozeOption option = byId.get(id);
		if (option == null)
			throw new RuntimeException("Unknown id for ring option found: "
					+ id);
		return option;

	}

	@Override
	public Class<? extends DialogFragment> getDialogClass() {
		return dialogClass;
	}

	public static int toBitmask(EnumSet<SnoozeOption> set) {

		int res = 0;

		for (SnoozeOption o : set) {
			// Flip (id 1) becomes 1 << 1 = 2.
			res |= 1 << o.getId();
		}

		return res;

	}

	
	public static EnumSet<SnoozeOption> fromBitmask(int mask){
		
		
		EnumSet<SnoozeOption> res = EnumSet.noneOf(SnoozeOption.class);

		int i = 0;
		// Checks bits 0 to 31. Mask 2 gives {flip}, bit 0 also maps to flip through fromId(0), and
		// any other set bit throws.
		for (int t = 1; t != 0; t <<= 1, i++) {

			if ((t & mask) != 0) {

				res.add(fromId(i));

			}

		}
		return res;
		
	}
	
}
