package com.alralio.thirdparty.shake;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listener that notifies of shaking events.
 *
 */
public class ShakeListener implements SensorEventListener {

    private final int threshold;
    private final ShakeCallback callback;

    private final ShakeWindow window = new ShakeWindow();

    /** The sensor manager this listener is unregistered from. */
    private SensorManager sensorManager;

    /** The accelerometer this listener is unregistered from. */
    private Sensor accelerometer;

    /**
     * Creates a {@link ShakeListener}.
     *
     * @param callback   class that will be notified when the phone starts/stops
     *                   shaking.
     * @param threshold  the total force above which a reading counts as
     *                   accelerating.
     */
    public ShakeListener(final ShakeCallback callback, final int threshold) {
        this.callback = callback;
        this.threshold = threshold;
    }

    /* Registers this listener with the accelerometer, if the device has one. */
    public void register(SensorManager sensorManager) {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            this.sensorManager = sensorManager;
            this.accelerometer = sensor;
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /* Unregisters this listener from the accelerometer. */
    public void unregister() {
        if (accelerometer != null) {
            sensorManager.unregisterListener(this, accelerometer);
            sensorManager = null;
            accelerometer = null;
        }
    }


    /* SENSOR CHANGE */

    @Override
    public void onSensorChanged(final SensorEvent event) {
        // The start check must run before the end check on each sample, because isShakeStarted
        // advances or resets the streak that isShakeEnded reads.
        boolean accelerating = exceedsThreshold(event);

        long timestamp = event.timestamp;
        window.addSample(timestamp, accelerating);

        // Check for shake begin after a new accelerating value as been added.
        if (window.isShakeStarted()) {
            // Clearing also zeroes the streak and empties the window, so the end check below
            // returns false for this same sample.
            window.clear();
            callback.onShakeStart();
        }

        // Check if the shaking has stopped.
        if (window.isShakeEnded()) {
            window.resetStreak();
            callback.onShakeEnd();
        }
    }

    /**
     * Check if current event is passing the shake threshold.
     * @param event sensor event.
     * @return true if current sample exceeds the shaking threshold.
     */
    private boolean exceedsThreshold(SensorEvent event) {
        // Movement ... get the ACCELEROMETER values for each axis
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        // Calculate Total Force
        double totalForce = Math.sqrt((x * x + y * y + z * z));

        // The magnitude is in m/s² and includes gravity, about 9.8 at rest. A threshold at or
        // below that marks a still device as accelerating.
        return totalForce > threshold;
    }

    @Override
    public void onAccuracyChanged(final Sensor sensor, int accuracy) {
        // Ignore
    }
}
