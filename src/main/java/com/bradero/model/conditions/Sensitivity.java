package com.bradero.model.conditions;

/**
 * How little movement ConditionPhoneMode takes as moving: HIGH counts the phone as moving from a
 * smaller share of accelerated samples than LOW.
 */
public enum Sensitivity {
    LOW,
    HIGH
}
