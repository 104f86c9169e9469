/*
 * Holds the math puzzle answer input type and converts it to and from JSON under the key
 * answer_input_type.
 */
package com.bradero.alarm.settings;

import org.json.JSONException;
import org.json.JSONObject;

public class MathPuzzleDismissOptionSettings extends JsonSettings {

        private int answerInputType = 0;

		public JSONObject toJson() throws JSONException {
			JSONObject json = new JSONObject();

            json.put("answer_input_type", answerInputType);

			return json;
			
		}

		@Override
		protected void applyJson(JSONObject json) {
			// optInt gives 0 for a missing or non-numeric value, so such JSON sets the type back
			// to 0.
			answerInputType = json.optInt("answer_input_type");
		}

        public int getAnswerInputType() {
            return answerInputType;
        }

        public void setAnswerInputType(int answerInputType) {
            this.answerInputType = answerInputType;
        }
}
