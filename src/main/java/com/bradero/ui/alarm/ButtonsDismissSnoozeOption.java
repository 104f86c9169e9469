package com.bradero.ui.alarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alralio.commons.UiHelper;
import com.alralio.commons.compat.DeviceUtils;
import com.bradero.alarm.settings.ButtonsDismissOptionSettings;
import com.bradero.alarm.settings.JsonSettings;
import com.bradero.main.App;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.utils.AndroidUtils;

/**
 * Alarm screen option with a dismiss button and a second button wired to callback.onDismiss,
 * configured by ButtonsDismissOptionSettings, which the base class loads in onCreate. The settings
 * can require a long press to dismiss, in which case a tap only shows a hint toast, and they can
 * enlarge the second button. With no settings, every choice falls back to tap-to-dismiss and the
 * layout's own sizes.
 */
public class ButtonsDismissSnoozeOption extends DismissSnoozeOption {

	Button snoozeButton;
	Button dismissButton;
    protected ButtonsDismissOptionSettings settings;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

        // Cast only when the base onCreate had an alarm and so built settings; otherwise settings
        // stays null.
        if (alarm != null)
		    this.settings = (ButtonsDismissOptionSettings)this.optionSettings;
	}

    @Override
    protected JsonSettings createSettings() {
        return new ButtonsDismissOptionSettings();
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(LayoutIds.dismiss_option_button, null);
		
		dismissButton = (Button) rootView.findViewById(ResourceIds.dismiss_button);

		dismissButton.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v){
				// In long-press mode a tap only shows the hint, so dismissing needs the long-click
				// listener added below.
				if (ButtonsDismissSnoozeOption.this.settings != null && ButtonsDismissSnoozeOption.this.settings.isDismissOnLongPress()) {
					UiHelper.showLongToast(getString(StringResources.option_dismiss_dismiss_on_long_press), getActivity());
				} else
					callback.onSnoozeOrDismiss(false, false);
			}
		});
		
		// The long-click listener exists only in long-press mode, which is the only way to dismiss
		// from this button then.
		if (ButtonsDismissSnoozeOption.this.settings != null && ButtonsDismissSnoozeOption.this.settings.isDismissOnLongPress()){
			dismissButton.setOnLongClickListener(new View.OnLongClickListener(){

				@Override
				public boolean onLongClick(View v) {
					callback.onSnoozeOrDismiss(false, false);
					return true;
				}
				
			});
		}
		
		
		snoozeButton = (Button) rootView.findViewById(ResourceIds.snooze_button);

        // Size 1 enlarges the button: 220 dp wide and 200 dp tall, or 140 dp tall on small devices
        // or in landscape.
        if (ButtonsDismissSnoozeOption.this.settings != null && ButtonsDismissSnoozeOption.this.settings.getSnoozeButtonSize() == 1){
            boolean isSmallScreen = (AndroidUtils.isSmallDevice() || AndroidUtils.isScreenLandscape(getActivity()));
            snoozeButton.getLayoutParams().width = Math.round(DeviceUtils.dpToPx(220f, getActivity()));
            snoozeButton.getLayoutParams().height = Math.round( DeviceUtils.dpToPx((isSmallScreen ? 140f : 200f), getActivity()) );
        }

		
		snoozeButton.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callback.onDismiss();

			}
			
		});
		
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Hides the button and turns snooze off when the rule is gone or snooze is no longer
		// valid.
		if(App.getDatabase().getRule(callback.getAlarm().getRuleId().longValue()) == null || !callback.getAlarm().isSnoozeValid()) {
			// disable snooze
			snoozeButton.setVisibility(View.GONE);
			callback.onSnooze(false);
		}
	}

}
