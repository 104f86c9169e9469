/*
 * Lists the alarm ring behaviours a user can pick. Each has a numeric id, a long and a short
 * string resource and, for voice dismissal, the runtime permission it needs. Ids double as bit
 * positions: toBitmask and fromBitmask turn a set of options into an int and back, and fromId
 * resolves a stored id through a map built once in the static block. Whether an option is offered
 * is fixed when the enum loads, from the platform level and, for voice dismissal, from whether the
 * device has a microphone.
 */
package com.bradero.alarm;

import android.content.pm.PackageManager;
import android.support.v4.app.DialogFragment;

import com.alralio.commons.model.ChoiceInfo;
import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.utils.UiUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum RingOption implements ChoiceInfo{

	RING_OPTION_VIBRATE(1, StringResources.ring_option_vibrate_title,
			StringResources.ring_option_vibrate_short_title, 0, true),
	/**
	 * Offered only when UiUtils.API_16 is true.
	 */
	RING_OPTION_CONTINUE_RING(5, StringResources.ring_option_continue_playing,
			StringResources.ring_option_continue_playing_short, 0,
			UiUtils.API_16),
	RING_OPTION_GENTLE_RING(2, StringResources.ring_option_gentle_ring_title,
			StringResources.ring_option_gentle_ring_short_title, 0, true),
	RING_OPTION_SPEAK_LABEL(3, StringResources.ring_option_speak_message,
			StringResources.ring_option_speak_short_message, 0, true),
	/**
	 * hasMicrophone runs while the enum constants are built, so App.getContext() must already
	 * return a context the first time RingOption is touched.
	 */
	RING_OPTION_ASK_DISMISS(4, StringResources.ring_option_ask_dismiss,
			StringResources.ring_option_ask_dismiss_short, 0, hasMicrophone(),
			new String[]{"android.permission.RECORD_AUDIO"});
	
	private int labelRes;
	private int titleRes;
	private int id;
	private int extraValue;
	private boolean listed;
	private String[] requiredPermissions;

	RingOption(int id, int labelRes, int titleRes, int extraValue,
			boolean listed, String[] requiredPermissions) {
		this(id, labelRes, titleRes, extraValue, listed);
		this.requiredPermissions = requiredPermissions;
	}

	RingOption(int id, int labelRes, int titleRes, int extraValue,
			boolean listed) {
		this.id = id;
		this.labelRes = labelRes;
		this.titleRes = titleRes;
		this.extraValue = extraValue;
		this.listed = listed;
	}

	private static boolean hasMicrophone() {

		boolean res = App.getContext().getPackageManager()
				.hasSystemFeature(PackageManager.FEATURE_MICROPHONE);

		// Needs both the API_16 flag and the microphone feature; if either is false the option is
		// hidden.
		return UiUtils.API_16 && res;

	}

	@Override
	public String getTitle() {
		// Returns the long string from labelRes, while toString returns the short one from
		// titleRes.
		return App.getContext().getString(labelRes);
	}

	@Override
	public String toString() {
		return App.getContext().getString(titleRes);
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public int getPosition() {
		// Every constant passes 0 as extraValue, so all of them report position 0.
		return extraValue;
	}

	@Override
	public boolean hasStrings() {

		// Only RING_OPTION_ASK_DISMISS has permissions; for the others getStrings returns null.
		boolean has = requiredPermissions != null
				&& requiredPermissions.length > 0;
		return has;

	}

	@Override
	public String[] getStrings() {
		return requiredPermissions;
	}

	public boolean isListed() {
		return listed;
	}

	public static RingOption[] listedOptions() {
		// Keeps declaration order, not id order: vibrate, continue, gentle, speak, ask dismiss.
		List<RingOption> listedOptions = new ArrayList<>();
		for (RingOption option : RingOption.values()) {
			if (option.isListed())
				listedOptions.add(option);
		}
		return listedOptions.toArray(new RingOption[0]);
	}

	/**
	 * Filled in the static block below, which runs after all enum constants have been constructed.
	 */
	private static final Map<Integer, RingOption> byId = new HashMap<>();
	static {
		for (RingOption t : RingOption.values()) {
			byId.put(t.id, t);
		}
	}

	public static RingOption fromId(int id) {
		if (id == 0)
			id = 1; // we don't support 0
		RingOption option = byId.get(id);
		if (option == null)
			throw new RuntimeException("Unknown id for ring option found: " + id);
		return option;
	}

	public static int toBitmask(EnumSet<RingOption> set) {

		int res = 0;
		for (RingOption o : set) {

			// Each id sets bit number id; for example vibrate (1) and speak label (3) give 2 | 8 =
			// 10.
			res |= 1 << o.getId();

		}
		return res;

	}

	public static EnumSet<RingOption> fromBitmask(int mask) {

		EnumSet<RingOption> res = EnumSet.noneOf(RingOption.class);

		int i = 0;
		// t walks all 32 bits and stops when the shift overflows to 0, while i tracks the bit
		// index. Mask 10 yields ids 1 and 3. Bit 0 goes through fromId(0) and comes back as
		// vibrate. A set bit with no matching id throws from fromId.
		for (int t = 1; t != 0; t <<= 1, i++) {

			if ((t & mask) != 0) {

				res.add(fromId(i));

			}

		}
		return res;

	}

	@Override
	public Class<? extends DialogFragment> getDialogClass() {
		// No ring option has a settings dialog.
		return null;
	}

}
