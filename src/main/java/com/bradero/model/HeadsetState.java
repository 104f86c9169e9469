/*
 * Captures at construction whether a wired headset or Bluetooth SCO audio is on, then checks those
 * two flags against a rule's headset condition; an existing instance does not see later routing
 * changes.
 */
package com.bradero.model;

import android.content.Context;
import android.media.AudioManager;

import com.bradero.main.App;
import com.bradero.model.conditions.ConditionHeadset;

import java.util.List;

public class HeadsetState {

	private Boolean wiredHeadsetOn = false;
	private Boolean bluetoothScoOn = false;

	private AudioManager audioManager;

	public HeadsetState() {
		audioManager = (AudioManager) App.getContext().getSystemService(Context.AUDIO_SERVICE);
		if (audioManager.isWiredHeadsetOn()) {
			wiredHeadsetOn = true;
		}
		if (audioManager.isBluetoothScoOn()) {
			bluetoothScoOn = true;
		}
	}

	public boolean matchesHeadsetConditions(List<Condition> conditions) {
		// Only the first HEADSET condition is evaluated and its result returned; a list with none
		// passes.
		for (Condition condition : conditions) {
			if (condition.getConditionType() == ConditionType.HEADSET) {
				return ((ConditionHeadset) condition).updateHeadsetState(wiredHeadsetOn, bluetoothScoOn);
			}
		}
		return true;
	}

}
