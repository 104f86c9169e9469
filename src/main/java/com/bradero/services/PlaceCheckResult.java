package com.bradero.services;

/**
 * Outcome of checking a place against what the device sees now: a Wi-Fi network or Bluetooth
 * device of the place is present, only a location check against its addresses can tell, or the
 * place has nothing to check.
 */
public enum PlaceCheckResult {
    CAN_TRIGGER,
    HAS_ADDRESS,
    NONE
}
