/*
 * Decides whether the phone is still or moving, using the accelerometer. evaluate registers this
 * object as a sensor listener, and onSensorChanged appends samples. Five seconds later
 * evaluateSamples unregisters, counts the samples that stray from a moving average, compares their
 * share with a threshold and calls the stored Refreshable. The still flag chooses whether little
 * or much movement counts as a match, and it is the only field parceled or stored. detected holds
 * the result that isMatching reads.
 */
package com.bradero.model.conditions;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Parcel;

import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.main.StringResources;
import com.bradero.model.Condition;
import com.bradero.model.ConditionType;
import com.bradero.model.Refreshable;

import java.util.ArrayList;
import java.util.List;

public class ConditionPhoneMode extends Condition implements SensorEventListener {

	/**
	 * Any value other than HIGH uses threshold 0.1; HIGH uses 0.05.
	 */
	private Sensitivity sensitivity = Sensitivity.LOW;

	private Boolean still = true;
	private Boolean detected = false;

	Refreshable listener;
	private List<SensorSample> samples;
	private SensorManager sensorManager;
	private Sensor accelerometer;

	private int previousCount = 0;
	private boolean hasPreviousReading = false;

	public ConditionPhoneMode() {
		super(ConditionType.PHONE_MODE);
	}

	@Override
	protected void readFromParcel(Parcel source) {
		this.still = source.readByte() != 0;
	}

	@Override
	protected void writeFieldsToParcel(Parcel dest, int flags) {
		dest.writeByte((byte)(still ? 1 : 0));
	}

	@Override
	public String getTableName() {
		return null;
	}

	@Override
	public String toString() {
		if (still) {
			return App.getContext().getString(StringResources.condition_phone_mode_still);
		} else {
			return App.getContext().getString(StringResources.condition_phone_mode_moving);
		}
	}

	@Override
	public void toContentValues(ContentValues values) {
		values.put("param_int_1", still ? 1 : 0);
	}

	@Override
	public void saveValues(ContentValues values, SQLiteDatabase db) {
		if (values.getAsInteger("param_int_1") == 1)
			this.still = true;
		else
			this.still = false;
	}

	@Override
	public void evaluate(Refreshable refreshable, org.joda.time.DateTime time) {
		this.sensorManager = (SensorManager)App.getContext().getSystemService(Context.SENSOR_SERVICE);
		this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		// Without an accelerometer the callback runs at once, and detected keeps its previous
		// value (false on a new object).
		if (this.accelerometer == null) {
			App.log("Accelerometer sensor not available.", LogType.LOG_TYPE_W);
			refreshable.refresh();
		} else {
			this.listener = refreshable;
			// A fresh list per evaluation, which onSensorChanged fills; it must exist before
			// events arrive.
			this.samples = new ArrayList<SensorSample>();

			this.sensorManager.registerListener(this, this.accelerometer, SensorManager.SENSOR_DELAY_UI);

			// Collect samples for five seconds before evaluating them
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					evaluateSamples();
				}
			}, 5000);
		}
	}

	@Override
	public boolean isMatching() {
		return detected;
	}

	protected void evaluateSamples() {
		this.sensorManager.unregisterListener(this);
		App.log("Read " + samples.size() + " values from sensor.", LogType.LOG_TYPE_I);
		int acceleratedCount = 0;

		double average = 0;
		int sampleCount = 0;
		// Each new magnitude gets weight 0.01: an average of 9.8 and a reading of 10.8 give
		// 0.01*10.8 + 0.99*9.8 = 9.81.
		double mu = 0.01;
		for (SensorSample s : samples) {
			double[] samplesValues = s.getValues();
			double val = Math.sqrt(Math.pow(samplesValues[0], 2) + Math.pow(samplesValues[1], 2) + Math.pow(samplesValues[2], 2));
			// Exponential moving average of the acceleration magnitude
			if (sampleCount == 0) {
				average = val;
			} else {
				average = mu * val + (1 - mu) * average;
			}
			sampleCount++;

			// The first ten samples only seed the average and are never counted as accelerated.
			if (sampleCount > 10) {
				double averageDiff = Math.abs(average - val);
				if (averageDiff > 0.15) {
					acceleratedCount++;
				}
			}
		}

		int previousAcceleratedCount = previousCount;
		// When a previous reading is flagged, the count becomes the difference from the previous
		// evaluation, and previousCount stores the new raw count.
		if (hasPreviousReading) {
			previousCount = acceleratedCount;
			acceleratedCount = acceleratedCount - previousAcceleratedCount;
		}
		App.log("Found " + acceleratedCount + " above threshold.", LogType.LOG_TYPE_I);

		double threshold = 0.1;
		if (sensitivity == Sensitivity.HIGH) threshold = 0.05;

		// Example: 100 samples with 8 accelerated give 0.08, so a still condition matches at
		// threshold 0.1 but not at 0.05. With zero samples, 0/0 is NaN, both comparisons are
		// false, and detected becomes false.
		if (hasPreviousReading && previousAcceleratedCount == 0) {
			detected = still;
		} else if (still) {
			detected = ((double)acceleratedCount / samples.size()) < threshold;
		} else {
			detected = ((double)acceleratedCount / samples.size()) >= threshold;
		}
		listener.refresh();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Copies the three axis values into a SensorSample.
		SensorSample s = new SensorSample(this, event.values[0], event.values[1], event.values[2]);
		samples.add(s);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public void setStill(boolean b) {
		this.still = b;
	}

}
