/*
 * Holds the button dismiss options, snooze button size and dismiss on long press, and converts
 * them to and from a JSON object through the JsonSettings loader.
 */
package com.bradero.alarm.settings;

import org.json.JSONException;
import org.json.JSONObject;

public class ButtonsDismissOptionSettings extends JsonSettings {

        private int snoozeButtonSize = 0;
        private boolean dismissOnLongPress = false;

		public JSONObject toJson() throws JSONException {
			JSONObject json = new JSONObject();

            json.put("snooze_button_size", snoozeButtonSize);
            json.put("is_dismiss_on_long_press", dismissOnLongPress);

			return json;
			
		}

		@Override
		protected void applyJson(JSONObject json) {
			// optInt and optBoolean give 0 and false for missing keys, so applying JSON without
			// these keys resets both fields to their defaults.
			snoozeButtonSize = json.optInt("snooze_button_size");
            dismissOnLongPress = json.optBoolean("is_dismiss_on_long_press");
		}


        public int getSnoozeButtonSize() {
            return snoozeButtonSize;
        }

        public void setSnoozeButtonSize(int snoozeButtonSize) {
            this.snoozeButtonSize = snoozeButtonSize;
        }

        public boolean isDismissOnLongPress() {
            return dismissOnLongPress;
        }

        public void setDismissOnLongPress(boolean dismissOnLongPress) {
            this.dismissOnLongPress = dismissOnLongPress;
        }
}
