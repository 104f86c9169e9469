package com.bradero.ui.alarm;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bradero.main.App;
import com.bradero.main.ArrayRes;
import com.bradero.main.IconRes;
import com.bradero.main.LayoutIds;
import com.bradero.main.LogType;
import com.bradero.main.ResourceIds;
import com.bradero.main.ShowTalkerMessageActivity;
import com.bradero.utils.GeneralUtils;

import net.sebastianopoggi.ui.GlowPadBackport.GlowPadView;

/**
 * Alarm screen option that shows a glow pad with a target set picked at random from eight drawable
 * and description arrays, plus a button wired to callback.onDismiss. While pinging is true, a
 * Handler message with what 101 makes the pad ping and schedules itself again after 1200 ms;
 * pausing or grabbing the pad clears the flag, and the chain stops at the next message. Selecting
 * the dismiss target calls onSnoozeOrDismiss(false, false). If building the view fails, a plain
 * button layout is shown instead and onAlarmCleared is called.
 */
public class ButtonGlowPadDismissSnoozeOption extends DismissSnoozeOption implements GlowPadView.OnTriggerListener {

	GlowPadView glowPad;
	/**
	 * Gates the ping loop: startPing only pings and reschedules while this is true.
	 */
	boolean pinging = true;
	Button snoozeButton;

	private final Handler pingHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// ping message
			case 101:
				startPing();
				break;
			}
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		
		View rootView;
		
		try {
			
			rootView = (ViewGroup) inflater.inflate(LayoutIds.dismiss_option_button_glowpad, null);
	        
			glowPad = (GlowPadView) rootView.findViewById(ResourceIds.glow_pad_view);
			glowPad.setOnTriggerListener(this);
			
			int[] resources = new int[] { ArrayRes.dismiss_a_drawables, ArrayRes.dismiss_b_drawables, ArrayRes.dismiss_c_drawables, ArrayRes.dismiss_d_drawables,
					ArrayRes.dismiss_e_drawables, ArrayRes.dismiss_f_drawables, ArrayRes.dismiss_g_drawables, ArrayRes.dismiss_h_drawables };
			int[] resources_desc = new int[] { ArrayRes.dismiss_a_descriptions, ArrayRes.dismiss_b_descriptions, ArrayRes.dismiss_c_descriptions, ArrayRes.dismiss_d_descriptions,
					ArrayRes.dismiss_e_descriptions, ArrayRes.dismiss_f_descriptions, ArrayRes.dismiss_g_descriptions, ArrayRes.dismiss_h_descriptions };
			// One random index selects from both arrays, so each target's drawable keeps its
			// matching description.
			int rand = GeneralUtils.randomInt(0, resources.length-1);
			
			glowPad.setTargetResources(resources[rand]);
			glowPad.setTargetDescriptionsResourceId(resources_desc[rand]);
			glowPad.setDirectionDescriptionsResourceId( ArrayRes.dismiss_direction_empty_descriptions );
			
			// Starts the ping chain, which then keeps itself going through pingHandler.
			startPing();
			
	        snoozeButton = (Button) rootView.findViewById(ResourceIds.snooze_button);
			snoozeButton.setOnClickListener( new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					callback.onDismiss();

				}
				
			});
			
		} catch (Exception e) {

			// Any failure above, including a missing view or a failed cast, lands here; glowPad
			// and snoozeButton can then be null, which onResume checks for.
			rootView = inflater.inflate(LayoutIds.dismiss_option_button, null);
			callback.onAlarmCleared();
		}

		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// When the alarm's rule no longer exists or snooze is invalid, the button is hidden and
		// the callback is told snooze is off.
		if(App.getDatabase().getRule(callback.getAlarm().getRuleId().longValue()) == null || !callback.getAlarm().isSnoozeValid()) {
			// disable snooze
			if (snoozeButton != null) {
				snoozeButton.setVisibility(View.GONE);
			}
			callback.onSnooze(false);
		}
		pinging = true;
		// Removing pending pings first leaves a single ping chain running after resume.
		pingHandler.removeMessages(101);
		if (glowPad != null) {
			startPing();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		pinging = false;
	}

	final void startPing() {
		if (pinging) {
			glowPad.ping();
			pingHandler.sendEmptyMessageDelayed(101, 1200);
		}
	}
	
	@Override
	public void onTrigger(View v, int target) {
		// Only the dismiss icon is handled; any other target is logged and ignored.
		final int resId = glowPad.getResourceIdForTarget(target);
		switch (resId) {
		case IconRes.ic_alarm_alert_dismiss:
			callback.onSnoozeOrDismiss(false, false);
			break;

		default:
			// Code should never reach here.
			App.log("Trigger detected on unhandled resource. Skipping.", LogType.LOG_TYPE_E);
		}

	}

	@Override
	public void onFinishFinalAnimation() {
	}
	
	@Override
	public void onGrabbed(View v, int handle) {
		// Stops pinging while the handle is held; the host must be a ShowTalkerMessageActivity or
		// this cast throws.
		pinging = false;
		((ShowTalkerMessageActivity)getActivity()).hideControls();
	}

	@Override
	public void onReleased(View v, int handle) {
		pinging = true;
		// Pending pings are removed before restarting so release does not start a second chain.
		pingHandler.removeMessages(101);
		startPing();
		((ShowTalkerMessageActivity)getActivity()).showControls();
	}

	@Override
	public void onGrabbedStateChange(View v, int handle) {
		// nothing
	}


}
