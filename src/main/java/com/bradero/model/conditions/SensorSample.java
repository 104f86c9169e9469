package com.bradero.model.conditions;

/**
 * One accelerometer reading (x, y, z) collected by a ConditionPhoneMode while it evaluates.
 */
class SensorSample {

    final ConditionPhoneMode condition;
    private final double[] values;

    SensorSample(ConditionPhoneMode condition, float x, float y, float z) {
        this.condition = condition;
        this.values = new double[]{x, y, z};
    }

    public double[] getValues() {
        return values;
    }
}
